/*
 * Connects TopTabFragment to the Hilt fragment component. On attach, initializeComponentContext()
 * wraps the host context once. Then inject() casts the lazily built component to
 * TopTabFragment_GeneratedInjector and passes the fragment in at most once. getContext() and the
 * layout inflater both return component-aware wrappers, so dependencies looked up through them
 * reach this fragment's component.
 */
package com.norsavan.android.app.ui.module.discover;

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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link TopTabFragment} when it attaches.
 */
public abstract class Hilt_TopTabFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements
    GeneratedComponentManagerHolder {
  /**
   * Created by componentManager() on first use; volatile so the unlocked null check there sees a
   * manager published by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Guards against injecting more than once.
  public boolean injected = false;

  public ContextWrapper componentContext;

  // When set, getContext() keeps returning the component context after the fragment detaches.
  public boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // A fragment that is not yet attached, or is detached, gets null here, unless the fix flag
    // says to keep handing out the stored wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads can run in one attach; the null check and the injected flag keep
    // each step to a single run.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager is built, and the
    // inner one stops two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to a different activity is not supported.
    ContextWrapper wrapper = componentContext;
    // A first attach (wrapper null) always passes. A later one passes only if the wrapper still
    // resolves to the same activity; otherwise checkState throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initializeComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call made during injection returns without injecting
      // again.
      injected = true;
      ((TopTabFragment_GeneratedInjector) generatedComponent())
        .injectTopTabFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Classes in the Hilt key set are built by Hilt; others go to the base factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
