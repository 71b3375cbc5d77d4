/*
 * Disconnects a reader and passes the reader's own operation through unchanged; this step reports
 * that it cannot be aborted.
 */
package com.ixvaza.payments.transaction.core.transaction.reader.configuration.step

import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.reader.Reader

class DisconnectStep(val reader: Reader) : ReaderConfigurationStep {
    override fun canAbort(): Boolean = false

    fun disconnect(): LiveData<Operation<ReaderError, Unit>> {
        return reader.disconnect()
    }
}
