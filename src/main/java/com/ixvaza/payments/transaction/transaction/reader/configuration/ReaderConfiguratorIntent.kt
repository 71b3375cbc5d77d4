/*
 * Lets observers follow a reader configuration run through the current state and reader status as
 * LiveData; abort may throw CannotAbortException.
 */
package com.ixvaza.payments.transaction.transaction.reader.configuration

import androidx.lifecycle.LiveData
import com.ixvaza.payments.transaction.model.exception.CannotAbortException
import com.ixvaza.reader.reader.ReaderStatus

interface ReaderConfiguratorIntent {

    val readerConfiguratorState: LiveData<ReaderConfiguratorState>

    val readerStatus: LiveData<ReaderStatus>

    @Throws(CannotAbortException::class)
    fun abort()
}
