/*
 * Checked exception carrying only a message; callers must declare or catch it.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.exception;

public class NfcInvalidTerminalTagRequestedException extends Exception {
    public NfcInvalidTerminalTagRequestedException(String message) {
        super(message);
    }
}
