/*
 * Contract that turns a plaintext string into ciphertext, IV and key.
 */
package com.ixvaza.tapOnPhoneSdk.cipher.symmetric;

public interface SymmetricCipher {
    SymmetricCipherBundle encrypt(String message) throws Exception;
}
