/*
 * Base class for the received-detail activity that injects its fields from an activity-scoped Hilt
 * component. An instance initializer registers a context-available listener that calls inject().
 * inject() lazily creates the component manager under a lock and casts its component to
 * ReceivedDetailActivityComponent. The default view-model factory is wrapped so view models can be
 * built through Hilt.
 */
package com.norsavan.android.app.ui.module.profile.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.norsavan.android.app.ui.module.base.BaseActivity;
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ReceivedDetailActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked check in componentManager() never sees a partly built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the manager is created once, and later reads skip the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Keeps inject() to a single run even if the listener fires again.
   */
  public boolean injected = false;

  public void inject() {
    if (!injected) {
      // Set before injecting, so a nested call returns at once and a failed injection is not
      // retried.
      injected = true;
      ((ReceivedDetailActivityComponent) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models bound through Hilt come from the component, and the
    // default factory still serves all others.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  {
    // Runs during construction, so the listener is in place before the context can become
    // available.
    registerContextListener();
  }
}
