/*
 * Lists the symmetric algorithms; AES is the sole constant.
 */
package com.ixvaza.tapOnPhoneSdk.cipher.symmetric;

public enum SymmetricAlgorithm {
    AES
}
