/*
 * A closed set of processor failures, each carrying the reader response and an optional message,
 * so callers can match exhaustively over the five subclasses with when.
 */
package com.ixvaza.payments.transaction.model

import com.ixvaza.cps.model.model.transaction.online.ReaderResponse

sealed class TransactionProcessorError(
    val readerResponse: ReaderResponse,
    val message: String?,
) {
    /**
     * Prints only the subclass name and the message, for example "OnlineDeclined (message=null)",
     * and leaves out readerResponse and any codes.
     */
    override fun toString(): String {
        return "${this::class.simpleName} (message=$message)"
    }

    class InvalidData(
        readerResponse: ReaderResponse,
        message: String?,
    ) : TransactionProcessorError(readerResponse, message)

    class Unauthorized(
        readerResponse: ReaderResponse,
        message: String?,
    ) : TransactionProcessorError(readerResponse, message)

    class ServerError(
        readerResponse: ReaderResponse,
        message: String?,
    ) : TransactionProcessorError(readerResponse, message)

    /**
     * Only declines add a code and a processor code, and both may be null.
     */
    class OnlineDeclined(
        readerResponse: ReaderResponse,
        message: String?,
        val code: String?,
        val processorCode: String?,
    ) : TransactionProcessorError(readerResponse, message)

    class UnableToGoOnline(
        readerResponse: ReaderResponse,
        message: String?
    ) : TransactionProcessorError(readerResponse, message)
}
