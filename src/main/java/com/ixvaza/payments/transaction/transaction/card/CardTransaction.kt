package com.ixvaza.payments.transaction.transaction.card

import androidx.lifecycle.LiveData
import com.ixvaza.payments.transaction.model.TransactionData
import com.ixvaza.payments.transaction.model.exception.CannotAbortException
import com.ixvaza.reader.reader.ReaderStatus

/**
 * A card transaction in progress: its states, the reader's status and the data it was started with.
 */
interface CardTransaction {

    @Throws(CannotAbortException::class)
    fun abort()

    fun getTransactionState(): LiveData<CardTransactionState>

    fun getReaderStatus(): LiveData<ReaderStatus>

    fun getTransactionData(): TransactionData
}
