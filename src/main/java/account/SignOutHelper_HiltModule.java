/*
 * One static method returns a fixed view model key, the fully qualified class name of
 * AboutUsViewModel.
 */
package account;

/** The view model key of AboutUsViewModel, as the component's key set lists it. */
public final class SignOutHelper_HiltModule {
  public static String key() {
    return "com.norsavan.android.app.ui.module.profile.about.AboutUsViewModel";
  }
}
