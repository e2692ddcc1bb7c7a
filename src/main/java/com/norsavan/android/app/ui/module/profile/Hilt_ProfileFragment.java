/*
 * Base class for the profile fragment that hooks it into a fragment-scoped Hilt component and
 * injects its fields when it attaches. Both onAttach overloads first build a context wrapper
 * around the host context and then call injectOnce(). injectOnce() lazily creates the component
 * manager under a lock and casts its component to ProfileFragmentComponent to do the injection.
 * getContext() and onGetLayoutInflater() hand out wrapped contexts so inflated views reach the
 * fragment's component, and the default view-model factory is wrapped so view models can be built
 * through Hilt.
 */
package com.norsavan.android.app.ui.module.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.norsavan.android.app.ui.module.base.BaseFragment;
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProfileFragment<VB extends ViewBinding, VM extends BaseViewModel>
    extends BaseFragment<VB, VM> implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and then reused; onAttach(Activity) compares its activity with the
   * new host.
   */
  public ContextWrapper contextWrapper;

  /**
   * Holds the flag check made when the wrapper was built; when true, getContext() keeps returning
   * the wrapper after the underlying context becomes null.
   */
  public boolean contextReady;

  /**
   * Volatile so the unlocked null check in componentManager() sees a manager that is fully published by another
   * thread.
   */
  public volatile FragmentComponentManager componentCache;

  public final Object componentLock = new Object();

  public final void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the flag false, there is nothing to wrap, so null is returned
    // rather than a stale wrapper.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper so views inflated by this fragment resolve the fragment's
    // context, not only the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the first caller creates the manager, and later callers skip the
    // lock once the field is set.
    if (componentCache == null) {
      synchronized (componentLock) {
        if (componentCache == null) {
          componentCache = createComponentManager();
        }
      }
    }
    return componentCache;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Guards injectOnce(), because both onAttach overloads call it during a single attach.
   */
  public boolean injected = false;

  public void injectOnce() {
    if (!injected) {
      // Set before injecting, so a nested call returns at once and a failed injection is not
      // retried.
      injected = true;
      ((ProfileFragmentComponent) generatedComponent())
          .inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when an existing wrapper belongs to a different activity, which happens when a
    // retained fragment is attached to a new host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectOnce();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models bound through Hilt come from the component, and the
    // default factory still serves all others.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
