/*
 * Data-cipher choices, each pairing a DataCipher constructor (CBC base class or GCM subclass) with
 * a minimum version code.
 */
package com.yj.attribution.ciphers;

enum StorageCipherAlgorithm {
    AES_CBC_PKCS7Padding(BaseStorageCipher::new, 1),
    AES_GCM_NoPadding(AesGcmStorageCipher::new, 23);

    public final DataCipherFactory storageCipher;
    public final int minVersionCode;

    StorageCipherAlgorithm(DataCipherFactory storageCipher, int minVersionCode) {
        this.storageCipher = storageCipher;
        this.minVersionCode = minVersionCode;
    }
}
