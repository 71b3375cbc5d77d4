/*
 * Transaction step that connects the reader held in a ConfigurableReader and, on success, hands
 * back that same ConfigurableReader, so later steps get the configuration along with the connected
 * reader.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.connectReader

import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.mapValueWhenSuccess
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader
import com.ixvaza.reader.model.operation.ReaderError

data class ConnectReaderStep(
    val configurableReader: ConfigurableReader
) : TransactionStep {

    override fun canAbort(): Boolean = false

    /**
     * The lambda ignores the value from connect() and returns configurableReader, so a success
     * carries the reader and its configuration.
     */
    fun connect(): LiveData<Operation<ReaderError, ConfigurableReader>> {
        return configurableReader
            .reader
            .connect()
            .mapValueWhenSuccess { configurableReader }
    }
}
