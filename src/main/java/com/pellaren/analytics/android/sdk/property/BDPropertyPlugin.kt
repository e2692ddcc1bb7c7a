/*
 * Base class for custom property plugins: a subclass only has to write properties(), and its name
 * defaults to its class.
 */
package com.pellaren.analytics.android.sdk.property

import com.pellaren.analytics.android.sdk.bean.BDPropertiesFetcher
import com.pellaren.analytics.android.sdk.impl.IBDPropertyPlugin

/**
 * @description: 自定义属性
 *
 */
abstract class BDPropertyPlugin: IBDPropertyPlugin {

    /**
     * Uses the runtime subclass's fully qualified class name, so each subclass gets its own
     * default name.
     */
    override fun getName(): String {
        return this.javaClass.name
    }

    /**
     * 自定义属性
     * @param bdProperties 属性采集器
     */
    abstract override fun properties(bdProperties: BDPropertiesFetcher):Unit
}
