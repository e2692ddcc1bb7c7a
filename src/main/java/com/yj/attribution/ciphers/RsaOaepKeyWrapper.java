/*
 * Switches the key wrapper to OAEP padding while reusing the parent's stored key pair. The OAEP
 * digest is SHA-256 and MGF1 uses SHA-1. A key must be unwrapped with the same padding and
 * parameters it was wrapped with.
 */
package com.yj.attribution.ciphers;

import android.content.Context;

import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * RsaKeyWrapper with OAEP padding (SHA-256, MGF1).
 */
public class RsaOaepKeyWrapper extends RsaKeyWrapper {

    public RsaOaepKeyWrapper(Context context) throws Exception {
        super(context);
    }

    @Override
    protected Cipher getRSACipher() throws Exception {
        return Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
    }

    @Override
    protected AlgorithmParameterSpec getAlgorithmParameterSpec() {
        return new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
    }
}
