/*
 * Supplies WebViewPreloader objects for dependency injection. get and provideWebViewPreloader
 * build a new instance on every call, while create returns the single factory held in
 * InstanceHolder. The singleton scope is recorded only as metadata, and nothing in this class
 * caches the preloader.
 */
package com.norsavan.android.app.ui.module.widget;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebViewPreloaderFactory implements Factory<WebViewPreloader> {
  @Override
  public WebViewPreloader get() {
    return provideWebViewPreloader();
  }

  public static WebViewPreloaderFactory create() {
    return InstanceHolder.getInstance();
  }

  public static WebViewPreloader provideWebViewPreloader() {
    return new WebViewPreloader();
  }

  public static final class InstanceHolder {
    public static final WebViewPreloaderFactory INSTANCE = new WebViewPreloaderFactory();

    public static WebViewPreloaderFactory getInstance() {
      return INSTANCE;
    }
  }
}
