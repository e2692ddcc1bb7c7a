/*
 * Activity-scoped lifecycle observer, injected with the activity context. On every resume it tells
 * the application-wide view model that home has resumed.
 */
package com.norsavan.android.app.ui.module.home

import android.content.Context
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.ui.module.base.lifecycle.BaseLifecycleObserver
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

@ActivityScoped
class HomeActivityDelegate @Inject constructor(@param:ActivityContext var context: Context) :
   BaseLifecycleObserver() {
    override fun onResume() {
        super.onResume()
        MyApplication.getInstance().viewModel.onHomeResume()
    }
}
