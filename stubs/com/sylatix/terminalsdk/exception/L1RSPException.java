// Stand-in for the MasterCard contactless kernel library's L1RSPException (its API, not served by any registry).
package com.sylatix.terminalsdk.exception;

import com.sylatix.terminalsdk.objects.ErrorIndication;

/** A level 1 (card communication) failure, with the error code the outcome reports. */
public class L1RSPException extends Exception {
    private final ErrorIndication.L1_Error_Code errorCode;

    public L1RSPException(String message, ErrorIndication.L1_Error_Code errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorIndication.L1_Error_Code getErrorCode() {
        return errorCode;
    }
}
