/*
 * Flow collector that, for each emitted config value including null, calls updateConfig on the
 * view model it was built with and does not pass the value on.
 */
package com.norsavan.android.app.application.viewmodel

import com.norsavan.android.app.data.bean.ConfigBean
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigCollector(private val model: MyApplicationViewModel) : FlowCollector<ConfigBean?> {
    override suspend fun emit(value: ConfigBean?) = onConfig(value)

    private suspend fun onConfig(bean: ConfigBean?) {
        model.updateConfig()
    }
}
