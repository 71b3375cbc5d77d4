/*
 * Declares the public reader contract. Each action returns LiveData that delivers an Operation
 * holding either a ReaderError or a result, while status can be observed and lastStatus gives the
 * latest value directly.
 */
package com.ixvaza.reader.reader

import androidx.lifecycle.LiveData
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.reader.model.operation.ReaderError

interface Reader {
    val lastStatus: ReaderStatus
    val status: LiveData<ReaderStatus>

    fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>>
    /**
     * Returns LiveData of the card outcome for the given request, not just an acknowledgement.
     */
    fun startWaitingCard(transactionRequest: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReaderResult>>
    fun resetToIdle(): LiveData<Operation<ReaderError, Unit>>
    fun connect(): LiveData<Operation<ReaderError, Unit>>
    fun disconnect(): LiveData<Operation<ReaderError, Unit>>
    fun updateInfo(): LiveData<Operation<ReaderError, Unit>>
    /**
     * Nullable, so callers must handle a reader with no device.
     */
    val device: Device?
    fun configureWithConfigurator(configurator: ReaderConfigurator): LiveData<Operation<ReaderError, Unit>>
    /**
     * Yields a ReaderResult like startWaitingCard, so callers can treat a retry result the same
     * way.
     */
    fun nfcTryAgain(): LiveData<Operation<ReaderError, ReaderResult>>
}
