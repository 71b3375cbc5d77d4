/*
 * Checked exception signalling that an RSA key could not be obtained or used.
 */
package com.ixvaza.tapOnPhoneSdk.Keys.exceptions;

public class UnavailableKeyException extends Exception {
    public UnavailableKeyException(String message) {
        super(message);
    }
}
