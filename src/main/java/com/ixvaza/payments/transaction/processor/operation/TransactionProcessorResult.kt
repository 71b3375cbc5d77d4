/*
 * Pairs the reader response with a processor-specific payload; out T lets a result of a subtype be
 * used where one of its supertype is expected.
 */
package com.ixvaza.payments.transaction.processor.operation

import com.ixvaza.cps.model.model.transaction.online.ReaderResponse

data class TransactionProcessorResult<out T>(
    val readerResponse: ReaderResponse,
    val data: T
)
