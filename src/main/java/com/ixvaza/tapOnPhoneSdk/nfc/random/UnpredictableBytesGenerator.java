/*
 * Fills a caller-supplied byte array in place with unpredictable bytes.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.random;

public interface UnpredictableBytesGenerator {
    void nextBytes(byte[] bytes);
}
