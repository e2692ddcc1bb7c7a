/*
 * Keeps the SDK's string preferences in one private preferences file, encrypting each value before
 * it is written and decrypting it when read. One process-wide instance is built lazily over the
 * application context. Its constructor opens the file and builds the storage cipher over an OAEP
 * RSA key wrapper, which may create and persist keys on first use. putString encrypts the UTF-8
 * bytes and stores them as Base64, and getString reverses those steps.
 */
package com.yj.attribution;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.yj.attribution.ciphers.AesGcmStorageCipher;
import com.yj.attribution.ciphers.DataCipher;
import com.yj.attribution.ciphers.RsaOaepKeyWrapper;

import java.nio.charset.StandardCharsets;

/**
 * The attribution SDK's own preferences (cid, gaid, ...). Values are stored encrypted with the
 * AES-GCM storage cipher; a value that cannot be read back gives null.
 */
public class SharedPreferencesUtils {
    private static final String PREFS_NAME = "yj_attribution";
    private static volatile SharedPreferencesUtils defaultInstance;

    private final SharedPreferences prefs;
    private final DataCipher cipher;

    private SharedPreferencesUtils(Context context) throws Exception {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        cipher = new AesGcmStorageCipher(context, new RsaOaepKeyWrapper(context));
    }

    /**
     * If building the cipher fails, the exception comes back wrapped in IllegalStateException and
     * defaultInstance stays null, so the next call tries again.
     */
    public static SharedPreferencesUtils getDefaultInstance(Context context) {
        if (defaultInstance == null) {
            synchronized (SharedPreferencesUtils.class) {
                if (defaultInstance == null) {
                    try {
                        defaultInstance = new SharedPreferencesUtils(context.getApplicationContext());
                    } catch (Exception e) {
                        throw new IllegalStateException("attribution storage cipher unavailable", e);
                    }
                }
            }
        }
        return defaultInstance;
    }

    public String getString(String key) {
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            return new String(cipher.decrypt(Base64.decode(stored, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Malformed Base64 or a value that fails to decrypt reads as absent, the same as a
            // missing key.
            return null;
        }
    }

    public void putString(String key, String value) {
        try {
            // A null value is passed on as null, which SharedPreferences treats as removing the
            // key. If encryption throws, nothing is written and the old value stays.
            prefs.edit().putString(key, value == null ? null
                    : Base64.encodeToString(cipher.encrypt(value.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
