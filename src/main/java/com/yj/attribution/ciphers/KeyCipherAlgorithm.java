/*
 * Key-wrapping algorithm choices, each pairing a constructor reference for its KeyWrapper with a
 * minimum version code.
 */
package com.yj.attribution.ciphers;

enum KeyCipherAlgorithm {
    RSA_ECB_PKCS1Padding(RsaKeyWrapper::new, 1),
    RSA_ECB_OAEPwithSHA_256andMGF1Padding(RsaOaepKeyWrapper::new, 23);

    public final KeyWrapperFactory keyCipher;
    public final int minVersionCode;

    KeyCipherAlgorithm(KeyWrapperFactory keyCipher, int minVersionCode) {
        this.keyCipher = keyCipher;
        this.minVersionCode = minVersionCode;
    }
}
