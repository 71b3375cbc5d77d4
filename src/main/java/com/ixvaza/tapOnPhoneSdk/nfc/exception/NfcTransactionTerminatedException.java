/*
 * Checked exception whose only state is the message passed in.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.exception;

public class NfcTransactionTerminatedException extends Exception {
    public NfcTransactionTerminatedException(String message) {
        super(message);
    }
}
