/*
 * Supplies SDKPropertiesManager as a new AndroidSDKPropertiesManager on every invoke. The
 * singleton factory itself holds no state.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidSDKPropertiesManager
import com.unity3d.ads.core.data.manager.SDKPropertiesManager

internal object SdkPropertiesManagerFactory: Factory<SDKPropertiesManager> {
    override fun invoke(): SDKPropertiesManager = AndroidSDKPropertiesManager()
}
