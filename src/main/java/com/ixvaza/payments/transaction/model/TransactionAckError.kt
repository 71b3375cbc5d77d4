package com.ixvaza.payments.transaction.model

/**
 * message may be null, so callers must handle an error with no text.
 */
data class TransactionAckError(
    /**
     * The error message.
     */
    val message: String?
)
