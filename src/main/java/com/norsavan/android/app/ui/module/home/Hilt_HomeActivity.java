/*
 * Connects HomeActivity to Hilt's activity component and gives it Hilt-aware view model creation.
 * The constructor registers a context listener, and when a context becomes available inject() gets
 * the component through componentManager() and has it set HomeActivity's injected fields. The
 * ActivityComponentManager is built lazily, at most once, and generatedComponent() and inject()
 * share it. The default ViewModel factory is wrapped by DefaultViewModelFactories using this
 * activity.
 */
package com.norsavan.android.app.ui.module.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.norsavan.android.app.ui.module.base.BaseActivity;
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread reading it outside the lock in componentManager() sees either null
   * or a fully constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_HomeActivity() {
    super();
    setupContextListener();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads that both saw null from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  public void inject() {
    // The flag limits injection to the first call, so a repeated context callback does not replace
    // fields that are already set.
    if (!injected) {
      injected = true;
      ((HomeActivityComponent) generatedComponent()).inject(((HomeActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  // Members are injected once the activity has a context.
  public final void setupContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
