/*
 * Injects SettingActivity's dependencies through a Hilt activity component manager that is built
 * lazily. The constructor registers a context-available listener. When the context arrives,
 * inject() fetches the generated component via componentManager() and hands the concrete subclass
 * to SettingComponent.inject(). componentManager() builds the manager under a lock on its first
 * call. The injected flag makes any later callback a no-op. View models come from Hilt's activity
 * factory, which wraps the superclass default.
 */
package com.norsavan.android.app.ui.module.profile.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.norsavan.android.app.ui.module.base.BaseActivity;
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SettingActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked lock in componentManager() hands other threads a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * The flag is set before injecting, so a repeated context-available callback does nothing,
     * even after a failed first attempt.
     */
    public boolean injected = false;

    public Hilt_SettingActivity() {
        // The listener is registered at construction so it exists before the activity gets its
        // context, which is the moment injection runs.
        registerContextListener();
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Runs the member injection only once per activity instance.
    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the object from generatedComponent() does not implement
            // SettingComponent.
            SettingComponent component = (SettingComponent) generatedComponent();
            SettingActivity childActivity = UnsafeCasts.unsafeCast(this);
            component.inject(childActivity);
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
        // Hilt-registered view models are built by Hilt's factory, and any other view model class
        // goes to the superclass factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
