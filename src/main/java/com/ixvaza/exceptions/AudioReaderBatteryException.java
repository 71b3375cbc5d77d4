/*
 * Checked exception carrying only a caller-supplied message, with no cause.
 */
package com.ixvaza.exceptions;

public class AudioReaderBatteryException extends Exception{
    public AudioReaderBatteryException(String error) {
        super(error);
    }
}
