/*
 * Bridges DefaultLifecycleObserver's owner-taking callbacks to no-argument ones, so subclasses
 * override onCreate, onResume, onStop or onDestroy without handling the owner. Start and pause
 * keep the interface's empty defaults.
 */
package com.norsavan.android.app.ui.module.base.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Lifecycle observer whose subclasses override the owner's events without the owner argument. */
abstract class BaseLifecycleObserver : DefaultLifecycleObserver {
    open fun onCreate() {}

    open fun onResume() {}

    open fun onStop() {}

    open fun onDestroy() {}

    override fun onCreate(owner: LifecycleOwner) = onCreate()

    override fun onResume(owner: LifecycleOwner) = onResume()

    override fun onStop(owner: LifecycleOwner) = onStop()

    override fun onDestroy(owner: LifecycleOwner) = onDestroy()
}
