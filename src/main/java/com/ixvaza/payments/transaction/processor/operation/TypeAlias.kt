/*
 * Short names for the success and error Operation types returned by TransactionProcessor's
 * process, acknowledge and reverse calls.
 */
package com.ixvaza.payments.transaction.processor.operation

import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.payments.transaction.model.TransactionAckError
import com.ixvaza.payments.transaction.model.TransactionProcessorError

typealias OkTransactionProcessor<T> =
        Operation.Success<TransactionProcessorError, TransactionProcessorResult<T>>

/**
 * The value type is star-projected, so this matches a process error whatever the processor's
 * result type is.
 */
typealias FailedTransactionProcessor =
        Operation.Error<TransactionProcessorError, *>

typealias OkTransactionAck = Operation.Success<TransactionAckError, Unit>

typealias FailedTransactionAck = Operation.Error<TransactionAckError, Unit>
