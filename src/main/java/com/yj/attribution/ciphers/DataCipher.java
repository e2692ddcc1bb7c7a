/*
 * Two-way byte-array transform; both directions throw on failure.
 */
package com.yj.attribution.ciphers;

public interface DataCipher {

    byte[] encrypt(byte[] input) throws Exception;

    byte[] decrypt(byte[] input) throws Exception;
}
