/*
 * Wraps and unwraps a secret key with an RSA key pair kept in the same key preferences file as the
 * wrapped storage key. The constructor loads the pair from its X.509 and PKCS#8 encodings, or
 * generates a 2048-bit pair and commits both halves together. wrapKey encrypts with the public key
 * and unwrapKey decrypts with the private one. Each builds its Cipher from getRSACipher and
 * getAlgorithmParameterSpec, which subclasses override to change the padding.
 */
package com.yj.attribution.ciphers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Wraps the storage key with an RSA key pair (PKCS#1 padding). The pair is made once and kept in
 * the app's private key preferences.
 */
public class RsaKeyWrapper implements KeyWrapper {
    private static final String PUBLIC_KEY = "yj.attribution.rsa.public";
    private static final String PRIVATE_KEY = "yj.attribution.rsa.private";

    private final PublicKey publicKey;
    private final PrivateKey privateKey;

    public RsaKeyWrapper(Context context) throws Exception {
        SharedPreferences prefs = context.getSharedPreferences(BaseStorageCipher.KEY_PREFS, Context.MODE_PRIVATE);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        String storedPublic = prefs.getString(PUBLIC_KEY, null);
        String storedPrivate = prefs.getString(PRIVATE_KEY, null);
        // Both halves must be present. If either is missing, a new pair replaces both, and a
        // storage key wrapped under the old pair can then no longer be unwrapped.
        if (storedPublic != null && storedPrivate != null) {
            publicKey = factory.generatePublic(new X509EncodedKeySpec(Base64.decode(storedPublic, Base64.DEFAULT)));
            privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(storedPrivate, Base64.DEFAULT)));
        } else {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            publicKey = pair.getPublic();
            privateKey = pair.getPrivate();
            prefs.edit()
                    .putString(PUBLIC_KEY, Base64.encodeToString(publicKey.getEncoded(), Base64.DEFAULT))
                    .putString(PRIVATE_KEY, Base64.encodeToString(privateKey.getEncoded(), Base64.DEFAULT))
                    .commit();
        }
    }

    protected Cipher getRSACipher() throws Exception {
        return Cipher.getInstance("RSA/ECB/PKCS1Padding");
    }

    /**
     * Null means no extra parameters, which PKCS#1 padding does not need.
     */
    protected AlgorithmParameterSpec getAlgorithmParameterSpec() {
        return null;
    }

    /**
     * A new Cipher is built per call, so calls share no cipher state and need no locking.
     */
    @Override
    public byte[] wrapKey(Key key) throws Exception {
        Cipher cipher = getRSACipher();
        cipher.init(Cipher.WRAP_MODE, publicKey, getAlgorithmParameterSpec());
        return cipher.wrap(key);
    }

    @Override
    public Key unwrapKey(byte[] bytes, String algorithmName) throws Exception {
        Cipher cipher = getRSACipher();
        cipher.init(Cipher.UNWRAP_MODE, privateKey, getAlgorithmParameterSpec());
        return cipher.unwrap(bytes, algorithmName, Cipher.SECRET_KEY);
    }
}
