package com.ixvaza.tapOnPhoneSdk.nfc.log;

/*
 * Logger interface is used to log all the ongoing
 * communication.
 */
public interface Logger {
    /**
     * Receives every APDU sent and received as hex text, so the implementation decides where card
     * data ends up.
     */
    void log(String tag, String msg);
}
