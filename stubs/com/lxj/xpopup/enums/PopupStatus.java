package com.lxj.xpopup.enums;

/**
 * Stand-in for XPopup's PopupStatus: whether a popup is on screen.
 */
public enum PopupStatus {
    /**
     * XPopup also has Showing and Dismissing states, which are missing here.
     */
    Show,
    Dismiss
}
