/*
 * Unchecked exception with a message, so callers need not declare it.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.exception;

public class NfcReaderNotAvailableException extends RuntimeException {
    public NfcReaderNotAvailableException(String message) {
        super(message);
    }
}
