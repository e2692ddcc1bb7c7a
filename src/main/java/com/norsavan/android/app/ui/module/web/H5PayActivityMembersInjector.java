/*
 * Static setters that write the two dependencies straight into H5PayActivity's fields, which is
 * why those fields are lateinit and not private. The private constructor keeps the class from
 * being instantiated.
 */
package com.norsavan.android.app.ui.module.web;

import com.norsavan.android.app.ui.module.widget.WebViewPreloader;

import app.context.GoogleServiceManager;

/**
 * Sets the injected fields of H5PayActivity, one static call a field.
 */
public final class H5PayActivityMembersInjector {
  private H5PayActivityMembersInjector() {
  }

  public static void injectGoogleServiceManager(H5PayActivity instance,
      GoogleServiceManager googleServiceManager) {
    instance.googleServiceManager = googleServiceManager;
  }

  public static void injectWebViewPreloader(H5PayActivity instance,
      WebViewPreloader webViewPreloader) {
    instance.webViewPreloader = webViewPreloader;
  }
}
