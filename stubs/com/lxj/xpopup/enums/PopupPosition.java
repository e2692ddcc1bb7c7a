package com.lxj.xpopup.enums;

/**
 * Stand-in for XPopup's PopupPosition: only a field type of PopupConfig; no code picks a value.
 */
public enum PopupPosition {
}
