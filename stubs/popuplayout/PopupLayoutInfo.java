package popuplayout;

/**
 * Stand-in for XPopup's layout-info type (renamed popuplayout.PopupLayoutInfo in this code): only
 * the type of PopupConfig.layoutInfo; no code reads or writes its members.
 */
public class PopupLayoutInfo {
}
