/*
 * Gives CustomerServiceActivity Hilt field injection on top of BaseActivity. From the constructor
 * it registers a context-available listener; when creation supplies a context, injectOnce gets the
 * injector from the activity component and injects this activity a single time. The component
 * manager is built lazily behind componentLock and held in a volatile field. The default ViewModel
 * factory is replaced by one from Hilt that wraps the factory BaseActivity would return.
 */
package com.norsavan.android.app.ui.module.profile.customer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.norsavan.android.app.ui.module.base.BaseActivity;
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_CustomerServiceActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check sees a fully constructed manager once another thread has
   * set it.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Tracks whether injection already ran so later context callbacks leave the fields unchanged.
   */
  public boolean injected = false;

  public Hilt_CustomerServiceActivity() {
    // Runs during construction, before any context exists, so the listener is registered ahead of
    // the moment it must fire.
    registerContextListener();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the first test avoids the lock once the manager exists, and the
    // second test inside the lock keeps two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook for the manager instance; componentManager calls it at most once.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void injectOnce() {
    if (injected) {
      return;
    }
    // Marked first, so any reentrant call made while injection is running returns immediately.
    injected = true;
    ((CustomerServiceActivityInjector) generatedComponent()).injectCustomerServiceActivity((CustomerServiceActivity) UnsafeCasts.unsafeCast(this));
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The returned factory lets Hilt create the ViewModels it knows and delegates the rest to the
    // superclass default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
