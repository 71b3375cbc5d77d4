/*
 * Immutable result of one encryption: hex ciphertext, hex IV and the key. Each is exposed both as
 * a public final field and through a getter.
 */
package com.ixvaza.tapOnPhoneSdk.cipher.symmetric;

import com.ixvaza.tapOnPhoneSdk.Keys.Key;

public class SymmetricCipherBundle {
    public final String iv;
    public final String encryptedMessage;
    public final Key key;

    /**
     * The parameter order is message, IV, key, which differs from the order the fields are
     * declared in.
     */
    public SymmetricCipherBundle(String encryptedMessage, String iv, Key key) {
        this.encryptedMessage = encryptedMessage;
        this.iv = iv;
        this.key = key;
    }

    public String getEncryptedMessage() {
        return encryptedMessage;
    }

    public String getIV() {
        return iv;
    }

    public Key getKey() { return this.key; }
}
