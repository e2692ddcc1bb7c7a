/*
 * Base for ShortsFragment that gives it a context wrapper from FragmentComponentManager and
 * injects it on attach. Both onAttach overloads build the wrapper once through
 * initializeComponentContext, then call inject(), which injects through the component of the
 * lazily created, lock-guarded manager. getContext() returns that wrapper instead of the host
 * context, and the layout inflater is cloned onto a wrapper too. The Activity overload also
 * refuses a reattach to a different activity.
 */
package com.norsavan.android.app.ui.module.shorts;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShortsFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Null until initializeComponentContext first runs; it is never reassigned afterwards, which the
   * Activity onAttach check depends on.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public Context getContext() {
    // Before the first attach the flag is false, so a missing host context yields null. Once the
    // flag has been set true, the stored wrapper is returned even when the host context is gone.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see the context from FragmentComponentManager.createContextWrapper, not the inflater's original
    // one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile read outside the lock avoids synchronizing once the manager exists; the inner
    // check stops a duplicate being created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
      // The flag is read only here, together with the one-time wrapper creation.
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    // injected is set first, so the second onAttach overload or a later attach skips injection.
    if (!injected) {
      injected = true;
      ((ShortsFragmentComponent) generatedComponent()).inject(((ShortsFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // This is read before initializeComponentContext runs, so it is null only on the first attach.
    ContextWrapper wrappedActivityContext = componentContext;

    // The condition holds on the first attach, when there is no wrapper yet, or when FragmentComponentManager.findActivity of the
    // existing wrapper is this same activity. Any other pairing breaks the rule in the message.
    dagger.hilt.internal.Preconditions.checkState(wrappedActivityContext == null || FragmentComponentManager.findActivity(wrappedActivityContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();

  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt view models resolve for this fragment.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
