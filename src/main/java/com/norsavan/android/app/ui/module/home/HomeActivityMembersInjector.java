/*
 * Sets HomeActivity's four injected fields from Dagger providers. injectMembers takes one value
 * from each provider in a fixed order. Each value goes to a static setter that writes the matching
 * field directly. The setters can also be called on their own, and each one names the field it
 * writes in its InjectedFieldSignature annotation.
 */
package com.norsavan.android.app.ui.module.home;

import com.norsavan.android.app.application.Initializer;
import com.norsavan.android.app.ui.module.widget.WebViewPreloader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.context.GoogleServiceManager;

@QualifierMetadata
@DaggerGenerated
public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  /**
   * The providers are kept for the injector's lifetime and queried again on every injectMembers
   * call, so each injection gets whatever value its binding yields at that time.
   */
  public final Provider<HomeActivityDelegate> homeDelegateProvider;

  public final Provider<Initializer> initializerProvider;

  public final Provider<GoogleServiceManager> mGooglePayManagerProvider;

  public final Provider<WebViewPreloader> webViewPreloaderProvider;

  public HomeActivityMembersInjector(Provider<HomeActivityDelegate> homeDelegateProvider,
      Provider<Initializer> initializerProvider,
      Provider<GoogleServiceManager> mGooglePayManagerProvider,
      Provider<WebViewPreloader> webViewPreloaderProvider) {
    this.homeDelegateProvider = homeDelegateProvider;
    this.initializerProvider = initializerProvider;
    this.mGooglePayManagerProvider = mGooglePayManagerProvider;
    this.webViewPreloaderProvider = webViewPreloaderProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<HomeActivityDelegate> homeDelegateProvider, Provider<Initializer> initializerProvider,
      Provider<GoogleServiceManager> mGooglePayManagerProvider,
      Provider<WebViewPreloader> webViewPreloaderProvider) {
    return new HomeActivityMembersInjector(homeDelegateProvider, initializerProvider, mGooglePayManagerProvider, webViewPreloaderProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Order is homeDelegate, initializer, mGooglePayManager, then webViewPreloader. If a provider
    // throws, the fields after it are left unset.
    injectHomeDelegate(instance, homeDelegateProvider.get());
    injectInitializer(instance, initializerProvider.get());
    injectGooglePayManager(instance, mGooglePayManagerProvider.get());
    injectWebViewPreloader(instance, webViewPreloaderProvider.get());
  }

  @InjectedFieldSignature("com.norsavan.android.app.ui.module.home.HomeActivity.homeDelegate")
  public static void injectHomeDelegate(HomeActivity instance, HomeActivityDelegate homeDelegate) {
    // Assigns the field directly, so HomeActivity.homeDelegate cannot be private. The same holds
    // for the fields written by the other three setters.
    instance.homeDelegate = homeDelegate;
  }

  @InjectedFieldSignature("com.norsavan.android.app.ui.module.home.HomeActivity.initializer")
  public static void injectInitializer(HomeActivity instance, Initializer initializer) {
    instance.initializer = initializer;
  }

  @InjectedFieldSignature("com.norsavan.android.app.ui.module.home.HomeActivity.mGooglePayManager")
  public static void injectGooglePayManager(HomeActivity instance,
      GoogleServiceManager mGooglePayManager) {
    instance.mGooglePayManager = mGooglePayManager;
  }

  @InjectedFieldSignature("com.norsavan.android.app.ui.module.home.HomeActivity.webViewPreloader")
  public static void injectWebViewPreloader(HomeActivity instance, WebViewPreloader webViewPreloader) {
    instance.webViewPreloader = webViewPreloader;
  }
}
