/*
 * A process-wide singleton: gatherConsent marks consent as gathered and reports success at once,
 * and canRequestAds stays false until then.
 */
package com.norsavan.android.app.ad

import android.app.Activity
import android.content.Context
import com.google.android.ump.FormError

/**
 * Gathers the user's ad consent before ads are requested. No consent service (UMP) is in the
 * build, so no form is shown: the update succeeds at once and ads may be requested after it.
 */
class ConsentManager private constructor() {

    interface ConsentListener {
        fun onConsentInfoUpdateSuccess()

        fun onConsentInfoUpdateFailure(formError: FormError?)
    }

    /**
     * Volatile, so a flag set on one thread is seen by canRequestAds on another.
     */
    @Volatile
    private var gathered = false

    fun gatherConsent(activity: Activity, listener: ConsentListener) {
        // Set before the callback, so canRequestAds already returns true inside it.
        gathered = true
        listener.onConsentInfoUpdateSuccess()
    }

    fun canRequestAds(): Boolean = gathered

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        /**
         * Double-checked locking: the read outside the lock skips synchronization once the
         * instance exists.
         */
        @JvmStatic
        fun getInstance(context: Context?): ConsentManager =
            instance ?: synchronized(this) { instance ?: ConsentManager().also { instance = it } }
    }
}
