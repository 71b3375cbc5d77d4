/*
 * Connects a reader as an abortable step of reader configuration.
 */
package com.ixvaza.payments.transaction.core.transaction.reader.configuration.step

import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.mapValueWhenSuccess
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.reader.Reader

class ConnectReaderStep(val reader: Reader) : ReaderConfigurationStep {
    override fun canAbort(): Boolean = true

    fun connect(): LiveData<Operation<ReaderError, Reader>> {
        // On success the reader itself replaces the connect result, so the next step receives the
        // connected reader.
        return reader.connect().mapValueWhenSuccess { reader }
    }
}
