/*
 * Checked exception holding just a message string for callers to report.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.exception;

public class NfcPreProcessingFailedException extends Exception {
    public NfcPreProcessingFailedException(String message) {
        super(message);
    }
}
