/*
 * Builds a DataCipher from a context and a key wrapper.
 */
package com.yj.attribution.ciphers;

import android.content.Context;

@FunctionalInterface
public interface DataCipherFactory {

    DataCipher createDataCipher(Context context, KeyWrapper keyWrapper) throws Exception;
}
