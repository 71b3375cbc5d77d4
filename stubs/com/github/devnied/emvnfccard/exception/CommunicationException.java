package com.github.devnied.emvnfccard.exception;

import java.io.IOException;

/**
 * Stand-in for the card-reading library's communication failure, in the form the kernels use: a
 * message and the kind of failure (the served library's class has no kind).
 */
public class CommunicationException extends IOException {

    public enum ErrorType {
        TimeOut,
        TransmissionError
    }

    private final ErrorType errorType;

    public CommunicationException(String message, ErrorType errorType) {
        super(message);
        this.errorType = errorType;
    }

    public CommunicationException(String message) {
        this(message, ErrorType.TransmissionError);
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
