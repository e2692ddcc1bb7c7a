/*
 * Returns DebugViewModel's fully qualified class name, which serves as its key.
 */
package debug;

/** The view model key of DebugViewModel, as the component's key set lists it. */
public final class DebugViewModel_HiltModule {
  public static String key() {
    return "com.norsavan.android.app.ui.module.debug.viewmodel.DebugViewModel";
  }
}
