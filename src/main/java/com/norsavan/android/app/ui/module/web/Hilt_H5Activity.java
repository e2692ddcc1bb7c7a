/*
 * Sits between H5Activity and BaseH5Activity and supplies its dependencies. The first time the
 * activity has a context, the listener calls inject, which takes the activity component from the
 * lazily built ActivityComponentManager and has it fill H5Activity's injected fields.
 * generatedComponent and componentManager share that one manager, and view models come from a
 * factory that wraps the default one, so injected view models resolve from this activity's
 * component.
 */
package com.norsavan.android.app.ui.module.web;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.norsavan.android.app.application.HiltComponents;
import com.norsavan.android.app.ui.module.base.BaseH5Activity;
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for H5Activity. It injects fields once a context is available and creates its
 * component manager lazily.
 */
public abstract class Hilt_H5Activity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseH5Activity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Stays null until componentManager or generatedComponent is first called.
   */
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_H5Activity() {
    // Registered in the constructor, so injection is tied to the first moment the activity has a
    // context.
    addInjectionListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The volatile field lets the unlocked check see a fully built
    // manager, and the lock ensures at most one is ever created.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Can be overridden to supply a different manager; componentManager calls it at most once per
   * activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    // The flag makes repeat calls no-ops, so fields are injected only once even if the listener
    // fires again.
    if (!injected) {
      // Set before the component is asked to inject, so a re-entrant call during injection cannot
      // inject twice.
      injected = true;
      ((HiltComponents.ActivityC) generatedComponent()).injectH5Activity(((H5Activity) UnsafeCasts.unsafeCast(this)));
    }
  }

  public final void addInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the activity's default factory, so view models with injected constructors come from
    // the activity component and the others fall back to the default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
