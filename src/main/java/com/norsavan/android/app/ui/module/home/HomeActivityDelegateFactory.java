/*
 * Dagger factory that builds a HomeActivityDelegate from the Context its provider returns. Its
 * metadata marks the binding as activity scoped and the context as the activity context. The
 * static create and newInstance let callers build the factory, or a delegate directly, without
 * going through a component.
 */
package com.norsavan.android.app.ui.module.home;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
@QualifierMetadata("dagger.hilt.android.qualifiers.ActivityContext")
@DaggerGenerated
public final class HomeActivityDelegateFactory implements Factory<HomeActivityDelegate> {
  public final Provider<Context> contextProvider;

  public HomeActivityDelegateFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeActivityDelegate get() {
    // The factory caches nothing, so each get() makes a new delegate.
    return newInstance(contextProvider.get());
  }

  public static HomeActivityDelegateFactory create(Provider<Context> contextProvider) {
    return new HomeActivityDelegateFactory(contextProvider);
  }

  public static HomeActivityDelegate newInstance(Context context) {
    return new HomeActivityDelegate(context);
  }
}
