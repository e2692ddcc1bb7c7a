/*
 * Describes the reflective type java.util.List<clazz>, with no owner type, for APIs that take a
 * java.lang.reflect.Type.
 */
package com.norsavan.android.app.common.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedListType(@JvmField val clazz: Class<*>) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(clazz)
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type {
        return MutableList::class.java
    }
}
