package com.petterp.floatingx.assist;

/**
 * Stand-in for FloatingX's FxScopeType: APP shows the float over every activity of the app.
 */
public enum FxScopeType {
    APP
}
