// Stand-in for the MasterCard contactless kernel library's LibraryUncheckedException (its API, not served by any registry).
package com.sylatix.terminalsdk.exception;

public class LibraryUncheckedException extends RuntimeException {
    private final ExceptionCode code;

    public LibraryUncheckedException(ExceptionCode code) {
        super(code.name());
        this.code = code;
    }

    public ExceptionCode getCode() {
        return code;
    }
}
