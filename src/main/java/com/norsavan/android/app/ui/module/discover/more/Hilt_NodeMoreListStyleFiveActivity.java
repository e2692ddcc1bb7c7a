/*
 * Connects NodeMoreListStyleFiveActivity to the Hilt activity component. The constructor registers
 * a context-available listener. When that listener fires, inject() casts the lazily created
 * component to NodeMoreListStyleFiveActivity_GeneratedInjector and passes the activity in at most
 * once. The same component also backs the default ViewModel factory.
 */
package com.norsavan.android.app.ui.module.discover.more;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.norsavan.android.app.ui.module.base.BaseActivity;
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link NodeMoreListStyleFiveActivity} once its context is available.
 */
public abstract class Hilt_NodeMoreListStyleFiveActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements
    GeneratedComponentManagerHolder {
  /**
   * Created by componentManager() on first use; volatile so the unlocked check there sees a
   * manager built on another thread.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  // Guards against injecting more than once.
  public boolean injected = false;

  public Hilt_NodeMoreListStyleFiveActivity() {
    super();
    // Registering in the constructor ties injection to context availability, not to any lifecycle
    // method a subclass overrides.
    registerContextListener();
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * Injects NodeMoreListStyleFiveActivity, at most once.
   */
  public void inject() {
    if (!injected) {
      // Set before injecting, so a repeated or re-entrant call returns without a second injection.
      injected = true;
      ((NodeMoreListStyleFiveActivity_GeneratedInjector) generatedComponent())
          .injectNodeMoreListStyleFiveActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Registers a listener that calls {@link #inject()} once the context is available.
   */
  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Classes in the Hilt key set are built by Hilt; others go to the base factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
