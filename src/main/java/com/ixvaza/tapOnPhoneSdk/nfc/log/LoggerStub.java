package com.ixvaza.tapOnPhoneSdk.nfc.log;

/*
 * LoggerStub is a logger that discards every message
 */
public class LoggerStub implements Logger {
    /**
     * Use this where logging must be off. Callers still build the hex strings before the call.
     */
    @Override
    public void log(String tag, String msg) {
        //do nothing
    }
}
