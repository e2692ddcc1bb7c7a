package com.petterp.floatingx.assist;

/**
 * Stand-in for FloatingX's FxAdsorbDirection: the edge a dragged float snaps to when let go.
 */
public enum FxAdsorbDirection {
    RIGHT
}
