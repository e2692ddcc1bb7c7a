/*
 * Returns WatchHistoryViewModel's fully qualified class name, which serves as its key.
 */
package history;

/** The view model key of WatchHistoryViewModel, as the component's key set lists it. */
public final class WatchHistoryKeySetProvider_HiltModule {
  public static String key() {
    return "com.norsavan.android.app.ui.module.profile.watchhistory.WatchHistoryViewModel";
  }
}
