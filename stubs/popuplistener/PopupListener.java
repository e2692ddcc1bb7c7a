package popuplistener;

/**
 * Stand-in for XPopup's popup callback type (renamed popuplistener.PopupListener in this code):
 * only the type of PopupConfig.listener; no code implements or calls it.
 */
public interface PopupListener {
}
