/*
 * Encrypts and decrypts byte arrays with one AES key per install. The constructor either unwraps
 * that key from the key preferences file or generates a 128-bit key and stores it wrapped by the
 * KeyWrapper. The key and a single Cipher object are then reused by every call. getKeyString,
 * createCipher, getIvLength and createParameterSpec are hooks a subclass overrides to change the
 * stored key name, mode, IV size and parameters.
 */
package com.yj.attribution.ciphers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;

/**
 * AES/CBC storage cipher. Its AES key is made once, wrapped by the KeyWrapper and kept in the
 * SDK's key preferences under getKeyString(); every ciphertext is the IV followed by the data.
 */
public class BaseStorageCipher implements DataCipher {
    static final String KEY_PREFS = "yj_attribution_keys";

    private final Key secretKey;
    private final Cipher cipher;
    private final SecureRandom secureRandom = new SecureRandom();

    public BaseStorageCipher(Context context, KeyWrapper keyWrapper) throws Exception {
        SharedPreferences prefs = context.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE);
        String wrapped = prefs.getString(getKeyString(), null);
        if (wrapped != null) {
            secretKey = keyWrapper.unwrapKey(Base64.decode(wrapped, Base64.DEFAULT), "AES");
        } else {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128, secureRandom);
            secretKey = generator.generateKey();
            // commit writes synchronously, so the wrapped key is on disk before the first
            // encryption uses it.
            prefs.edit().putString(getKeyString(),
                    Base64.encodeToString(keyWrapper.wrapKey(secretKey), Base64.DEFAULT)).commit();
        }
        cipher = createCipher();
    }

    public String getKeyString() {
        return "yj.attribution.storage.aes.cbc.key";
    }

    public Cipher createCipher() throws Exception {
        return Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    public int getIvLength() {
        return 16;
    }

    public AlgorithmParameterSpec createParameterSpec(byte[] iv) {
        return new IvParameterSpec(iv);
    }

    /**
     * Synchronized because the single Cipher is re-initialised on every call. A fresh random IV is
     * drawn each time and placed in front of the ciphertext. For example, 5 bytes of input pad to
     * one 16-byte block, giving 32 bytes out.
     */
    @Override
    public synchronized byte[] encrypt(byte[] input) throws Exception {
        byte[] iv = new byte[getIvLength()];
        secureRandom.nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, createParameterSpec(iv));
        byte[] payload = cipher.doFinal(input);
        byte[] out = new byte[iv.length + payload.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(payload, 0, out, iv.length, payload.length);
        return out;
    }

    @Override
    public synchronized byte[] decrypt(byte[] input) throws Exception {
        // Reads the IV back from the first getIvLength() bytes and decrypts the rest. Input
        // shorter than the IV length makes arraycopy throw.
        int ivLength = getIvLength();
        byte[] iv = new byte[ivLength];
        System.arraycopy(input, 0, iv, 0, ivLength);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, createParameterSpec(iv));
        return cipher.doFinal(input, ivLength, input.length - ivLength);
    }
}
