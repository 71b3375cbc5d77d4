// Stand-in for the MasterCard contactless kernel library's ReaderBusyException (its API, not served by any registry).
package com.sylatix.terminalsdk.exception;

/** A transaction is already running on the reader. */
public class ReaderBusyException extends Exception {
    public ReaderBusyException(String message) {
        super(message);
    }
}
