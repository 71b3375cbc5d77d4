/*
 * Pairs a key id with its key, mapped by Gson to the JSON names "key_id" and "key".
 * KeyStoreWrapper stores and reads it in that form.
 */
package com.ixvaza.tapOnPhoneSdk.Keys;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RsaKey implements Serializable {
    @SerializedName("key_id")
    public KeyId keyId;
    @SerializedName("key")
    public Key key;

    public RsaKey(KeyId keyId, Key key) {
        this.keyId = keyId;
        this.key = key;
    }

    public Key getKey() {
        return key;
    }

    public KeyId getKeyId() {
        return keyId;
    }
}
