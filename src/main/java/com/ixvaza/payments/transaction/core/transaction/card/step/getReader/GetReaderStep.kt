/*
 * Transaction step that asks ReadersService for the reader of a device and wraps it with the
 * step's configuration into a ConfigurableReader. Unlike the connect and disconnect steps, this
 * one reports that it can be aborted.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.getReader

import androidx.lifecycle.LiveData
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.mapOperationWhenSuccess
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.service.ReaderServiceError
import com.ixvaza.reader.service.ReadersService

data class GetReaderStep(
    val readersService: ReadersService,
    val device: Device,
    val readerConfiguration: ReaderConfiguration
) : TransactionStep {
    override fun canAbort(): Boolean = true

    fun getReader(): LiveData<Operation<ReaderServiceError, ConfigurableReader>> {
        // Only a success is rewritten. The lambda receives the reader from the service.
        return readersService.getReader(device).mapOperationWhenSuccess {
            Operation.Success(ConfigurableReader(it, readerConfiguration))
        }
    }
}
