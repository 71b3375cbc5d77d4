/*
 * Encrypts a string with AES in CBC mode under a fresh random 256-bit key and 128-bit IV. It
 * returns the ciphertext, IV and key, each hex-encoded, in a SymmetricCipherBundle. Each call
 * makes new key material, so only the returned key can decrypt that message.
 */
package com.ixvaza.tapOnPhoneSdk.cipher.symmetric;

import tlv.BytesUtils;

import com.ixvaza.tapOnPhoneSdk.Keys.Key;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher implements SymmetricCipher {
    @Override
    public SymmetricCipherBundle encrypt(String message) throws Exception {
        final byte[] key = new byte[32];
        final byte[] iv = new byte[16];

        final SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(key);
        secureRandom.nextBytes(iv);

        final SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
        final Cipher cipher = Cipher.getInstance("AES/CBC/pkcs7padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));

        byte[] encryptedMessage = cipher.doFinal(BytesUtils.toBytes(message));

        // The hex strings are built before the arrays are zeroed below; zeroing first would encode
        // all-zero key and IV values.
        String encryptedStringIv = BytesUtils.toHexString(iv);
        String encryptedStringMessage = BytesUtils.toHexString(encryptedMessage);
        String encryptedStringKey = BytesUtils.toHexString(key);

        //Security: Symmetric key nullification
        Arrays.fill(key, (byte) 0);
        Arrays.fill(iv, (byte) 0);

        return new SymmetricCipherBundle(encryptedStringMessage, encryptedStringIv, new Key(encryptedStringKey));
    }
}
