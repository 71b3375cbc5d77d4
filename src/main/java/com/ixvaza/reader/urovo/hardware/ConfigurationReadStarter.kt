/*
 * Callback run with a SmartPosService that reads the configuration file through the FileWrapper,
 * consuming it with a ConfigurationApplier bound to that service, the reader and the shared
 * operation.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.operation.ReaderError

internal class ConfigurationReadStarter(
    private val wrapper: FileWrapper,
    private val reader: SmartPosHardwareReader,
    private val operation: MutableLiveData<Operation<ReaderError, Unit>>
) : (SmartPosService) -> Unit {

    override fun invoke(smartPosService: SmartPosService): Unit = with(smartPosService) {
        // The applier posts the outcome itself; this callback posts nothing.
        wrapper.readAndClose(ConfigurationApplier(reader, operation, this))
    }
}
