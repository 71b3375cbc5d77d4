/*
 * Serializable result of Cipher.encryptData. data holds the IV followed by the symmetric
 * ciphertext, and encryptedKey holds the RSA-wrapped symmetric key with its key id.
 */
package com.ixvaza.tapOnPhoneSdk.cipher;

import java.io.Serializable;

public class EncryptedData implements Serializable {
    public String data;
    public EncryptedKey encryptedKey;

    public EncryptedData(String data, EncryptedKey encryptedKey) {
        this.data = data;
        this.encryptedKey = encryptedKey;
    }

    public String getData() {
        return data;
    }

    public EncryptedKey getEncryptedKey() {
        return encryptedKey;
    }
}
