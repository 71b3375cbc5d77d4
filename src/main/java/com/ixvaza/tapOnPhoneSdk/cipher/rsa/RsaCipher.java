/*
 * Encrypts a key string with the stored RSA public key using PKCS#1 v1.5 padding. BytesUtils
 * converts the string to bytes and the result back to a string.
 */
package com.ixvaza.tapOnPhoneSdk.cipher.rsa;

import tlv.BytesUtils;

import com.ixvaza.tapOnPhoneSdk.Keys.KeyId;
import com.ixvaza.tapOnPhoneSdk.Keys.KeyStoreWrapper;
import com.ixvaza.tapOnPhoneSdk.Keys.exceptions.UnavailableKeyException;

import java.security.PublicKey;

import javax.crypto.Cipher;

public class RsaCipher {
//    Used for encrypting the symmetric key
    public KeyStoreWrapper keyStoreWrapper;

    public RsaCipher(KeyStoreWrapper keyStoreWrapper) {
        this.keyStoreWrapper = keyStoreWrapper;
    }

    public String encrypt(String key) throws UnavailableKeyException {
        // This call sits outside the try block, so a store failure propagates with its own message
        // rather than the message below.
        PublicKey publicKey = keyStoreWrapper.getRsaPublicKey();
        try {
            Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 limits the input to the modulus size minus 11 bytes, for example 245
            // bytes with a 2048-bit key. Longer input fails here and is reported as a bad key.
            byte[] cipherText = cipher.doFinal(BytesUtils.stringToBytes(key));
            return BytesUtils.bytesToString(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
            throw new UnavailableKeyException("Can't encrypt data with rsa, bad key");
        }
    }

    public KeyId getPublicKeyId() {
        // Reads the id from the preferences and returns null when no key is stored.
        return keyStoreWrapper.getRsaKeyId();
    }
}
