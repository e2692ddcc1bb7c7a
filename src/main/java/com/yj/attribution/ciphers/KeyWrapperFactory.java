/*
 * Creates a KeyWrapper for a given context.
 */
package com.yj.attribution.ciphers;

import android.content.Context;

@FunctionalInterface
public interface KeyWrapperFactory {

    KeyWrapper createKeyWrapper(Context aContext) throws Exception;
}
