/*
 * Performs dependency injection for UnlockedChapterActivity as soon as a context is available, and
 * supplies the view-model factory for the activity. The constructor registers a context listener
 * whose callback runs inject(). inject() takes the object from i(), which goes through m() to a
 * lazily created ActivityComponentManager, casts it to UnlockedChapterActivity_GeneratedInjector
 * and injects this instance. The injected flag keeps injection to at most once per instance.
 */
package com.norsavan.android.app.ui.module.profile.unlocked;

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

public abstract class Hilt_UnlockedChapterActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the first null check in m(), made without the lock, sees a fully built
     * manager that another thread published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a repeated context callback does not inject a second time.
     */
    public boolean injected = false;

    public Hilt_UnlockedChapterActivity() {
        setupContextListener();
    }

    // Lazily creates the component manager with double-checked locking
    @Override
    public final ActivityComponentManager m() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((UnlockedChapterActivity_GeneratedInjector) i()).injectUnlockedChapterActivity((UnlockedChapterActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_UnlockedChapterActivity.this.inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to DefaultViewModelFactories as the delegate factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object i() {
        return m().i();
    }
}
