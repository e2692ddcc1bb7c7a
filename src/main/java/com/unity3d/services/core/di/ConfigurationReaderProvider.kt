/*
 * Singleton provider that returns a new ConfigurationReader per call and needs no registry
 * lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.configuration.ConfigurationReader
import kotlin.jvm.functions.Function0

object ConfigurationReaderProvider : Function0<ConfigurationReader> {

    override operator fun invoke(): ConfigurationReader {

        return ConfigurationReader()
    }
}
