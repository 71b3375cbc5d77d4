/*
 * Checked exception that carries a descriptive message and nothing else.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.exception;

public class NfcTransactionOfflineDeclinedException extends Exception {
    public NfcTransactionOfflineDeclinedException(String message) {
        super(message);
    }
}
