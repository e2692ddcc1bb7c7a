package com.norsavan.android.app.ui.module.profile.wallet;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.norsavan.android.app.ui.module.base.BaseActivity;
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.managers.a_2;
import hb.i_2;

/**
 * Base for MyWalletActivity. It injects fields once a context is available and creates its
 * component manager lazily.
 */
public abstract class Hilt_MyWalletActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements hb.d_2 {
  public volatile a_2 activityComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MyWalletActivity() {
    // Registered in the constructor, so injection is tied to the first moment the activity has a
    // context.
    addInjectionListener();
  }

  @Override
  public final Object g() {
    return k().g();
  }

  @Override
  public final a_2 k() {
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

  public a_2 createComponentManager() {
    return new a_2(this);
  }

  public void inject() {
    // The flag makes repeat calls no-ops, so fields are injected only once even if the listener
    // fires again.
    if (!injected) {
      injected = true;
      ((MyWalletActivityComponent) g()).inject(((MyWalletActivity) i_2.a(this)));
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
    return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
