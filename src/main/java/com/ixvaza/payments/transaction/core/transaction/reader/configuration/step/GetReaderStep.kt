/*
 * Looks up the reader for a device through ReadersService as an abortable configuration step.
 */
package com.ixvaza.payments.transaction.core.transaction.reader.configuration.step

import androidx.lifecycle.LiveData
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.utils.operations.mapOperationWhenSuccess
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.reader.Reader
import com.ixvaza.reader.service.ReaderServiceError
import com.ixvaza.reader.service.ReadersService

class GetReaderStep(
    private val readersService: ReadersService,
    val device: Device
) : ReaderConfigurationStep {
    override fun canAbort(): Boolean = true

    fun getReader(): LiveData<Operation<ReaderServiceError, Reader>> {
        // Each successful lookup is rewrapped as a fresh Operation.Success carrying the same
        // reader, while errors keep their ReaderServiceError type.
        return readersService.getReader(device)
            .mapOperationWhenSuccess { reader -> Operation.Success(reader) }
    }
}
