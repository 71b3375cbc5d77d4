// Stand-in for the MasterCard contactless kernel library's LibraryCheckedException (its API, not served by any registry).
package com.sylatix.terminalsdk.exception;

public class LibraryCheckedException extends Exception {
    private final ExceptionCode code;

    public LibraryCheckedException(ExceptionCode code) {
        super(code.name());
        this.code = code;
    }

    public ExceptionCode getCode() {
        return code;
    }
}
