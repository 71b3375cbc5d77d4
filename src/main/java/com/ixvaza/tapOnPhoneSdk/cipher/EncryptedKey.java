/*
 * Holds the RSA-encrypted symmetric key together with the id of the public key, which Cipher reads
 * from KeyStoreWrapper right after encrypting. The constructor takes the id first.
 */
package com.ixvaza.tapOnPhoneSdk.cipher;

import com.ixvaza.tapOnPhoneSdk.Keys.KeyId;

import java.io.Serializable;

public class EncryptedKey implements Serializable {
    public String encryptedKey;
    public KeyId usedKeyId;

    public EncryptedKey(KeyId usedKeyId, String encryptedKey) {
        this.usedKeyId = usedKeyId;
        this.encryptedKey = encryptedKey;
    }

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public KeyId getUsedKeyId() {
        return usedKeyId;
    }
}
