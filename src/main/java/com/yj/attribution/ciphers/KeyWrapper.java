/*
 * Turns a key into bytes for storage and back again.
 */
package com.yj.attribution.ciphers;

import java.security.Key;

public interface KeyWrapper {

    byte[] wrapKey(Key key) throws Exception;

    /**
     * The algorithm name tells the wrapper what kind of key to rebuild.
     */
    Key unwrapKey(byte[] bytes, String algorithmName) throws Exception;
}
