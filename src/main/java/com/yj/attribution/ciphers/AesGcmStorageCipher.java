/*
 * Fills in the base storage cipher's hooks with AES in GCM mode. It supplies the cipher
 * transformation, a 12-byte IV length and a GCM parameter spec.
 */
package com.yj.attribution.ciphers;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/**
 * An encryption scheme based on AES GCM with a 128 bit authentication tag.
 */

public class AesGcmStorageCipher extends BaseStorageCipher {

    /**
     * With a 128-bit tag, Java's GCM cipher appends 16 tag bytes to each ciphertext and checks
     * them on decrypt; decryption throws if they don't match.
     */
    public static final int TAG_LENGTH_BITS = 128;

    public AesGcmStorageCipher(Context context, KeyWrapper keyWrapper) throws Exception {
        super(context, keyWrapper);
    }

    @Override
    public String getKeyString() {
        return "VGhpcyBpcyB0aGUga2V5IGZvcihBIHNlY3XyZZBzdG9yYWdlIEFFUyBLZXkK";
    }

    @Override
    public Cipher createCipher() throws Exception {
        return Cipher.getInstance("AES/GCM/NoPadding");
    }

    @Override
    public int getIvLength() {
        // 12 bytes (96 bits) is the standard GCM nonce length.
        return 12;
    }

    /**
     * GCMParameterSpec first appeared at API level 19 (KITKAT), which is why the annotation is
     * present.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public AlgorithmParameterSpec createParameterSpec(byte[] iv) {
        return new GCMParameterSpec(TAG_LENGTH_BITS, iv);
    }

}
