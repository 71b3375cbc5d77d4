/*
 * Caches an RSA public key from an RsaKeyProvider as Gson JSON in the private SharedPreferences
 * file "KEYSTORE" under "KEY". getRsaPublicKey refetches the key when none is stored or when the
 * ExpirationPolicy flags its id, then decodes the stored Base64 X.509 bytes into a PublicKey.
 */
package com.ixvaza.tapOnPhoneSdk.Keys;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixvaza.tapOnPhoneSdk.Keys.exceptions.UnavailableKeyException;
import com.ixvaza.tapOnPhoneSdk.Keys.policies.ExpirationPolicy;
import com.google.gson.Gson;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class KeyStoreWrapper {
    public String preferencesName = "KEYSTORE";
    public Context context;
    public RsaKeyProvider keyProvider;
    public ExpirationPolicy expirationPolicy;

    public String keyName = "KEY";

    public KeyStoreWrapper(RsaKeyProvider rsaKeyProvider, ExpirationPolicy expirationPolicy, Context context) {
        this.keyProvider = rsaKeyProvider;
        this.context = context;
        this.expirationPolicy = expirationPolicy;
    }

    public final RsaKey getRsaKey() {
        String key = getPreferences().getString(keyName, null);
        try {
            // A missing entry yields a null string, which Gson turns into null; malformed JSON is
            // caught and also returns null.
            return new Gson().fromJson(key, RsaKey.class);
        } catch (Exception e) {
            return null;
        }
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public KeyId getRsaKeyId() {
        // getRsaKey is called twice here, and each call reads and parses the preferences again.
        return getRsaKey() != null ?  getRsaKey().getKeyId() : null;
    }

    public PublicKey getRsaPublicKey() throws UnavailableKeyException {
        try {
            // The refresh must happen before the read below, so that the key decoded is the newly
            // stored one.
            if (getRsaKey() == null || expirationPolicy.mustUpdateKey(getRsaKey().getKeyId())) updateRsaKey();
            RsaKey rsaKey = getRsaKey();
            KeyFactory kf = KeyFactory.getInstance("RSA");
            // A null key from the provider or bad Base64 or key bytes all land in the catch block,
            // which reports them as UnavailableKeyException.
            byte[] keyBytes = Base64.decode(rsaKey.getKey().getValue(), Base64.DEFAULT);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            return kf.generatePublic(spec);
        } catch (Exception e) {
            e.printStackTrace();
            throw new UnavailableKeyException("Rsa key is not available");
        }
    }

    public void updateRsaKey() throws UnavailableKeyException {
            // clear wipes every entry in this preferences file, not only keyName, before the
            // provider is asked. If the provider throws, the store stays empty and the next call
            // fetches again. commit writes synchronously.
            getPreferences().edit().clear().commit();
            RsaKey key = keyProvider.provideRsaPublicKey();
            String keyS = new Gson().toJson(key);
            getPreferences().edit().putString(keyName, keyS).commit();
    }
}
