/*
 * Returns H5ViewModel's fully qualified class name as a fixed string, which must be changed if
 * that class is moved or renamed.
 */
package com.norsavan.android.app.ui.module.web.viewmodel;

/** The view model key of H5ViewModel, as the component's key set lists it. */
public final class ViewModelKeySetFactory_HiltModule {
  public static String key() {
    return "com.norsavan.android.app.ui.module.web.viewmodel.H5ViewModel";
  }
}
