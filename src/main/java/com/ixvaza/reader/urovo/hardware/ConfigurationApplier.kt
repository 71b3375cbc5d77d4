/*
 * Parses a configuration stream with the reader's configurationParser and, on success, writes the
 * AID list and then the CAPK list into the service's EMV module. It posts either a
 * ConfigurationError or a success on the shared operation. ConfigurationReadStarter builds it for
 * one service and hands it to a FileWrapper.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType.ConfigurationError
import com.ixvaza.reader.urovo.configuration.ConfigurationParser.ParseResult
import java.io.InputStream

internal class ConfigurationApplier(
    private val reader: SmartPosHardwareReader,
    private val operation: MutableLiveData<Operation<ReaderError, Unit>>,
    private val service: SmartPosService
) : (InputStream) -> Unit {

    override fun invoke(stream: InputStream): Unit = with(reader) {
        when (val result = configurationParser.parse(stream)) {
            ParseResult.Error ->
                operation.postError(ReaderError(ConfigurationError, "Bad configuration"))

            is ParseResult.Completed -> {
                val emv = service.emv
                // Start from a clean configuration and clear it again if any update fails
                clearEmvConfiguration(emv)
                // The run block yields the first failing update as a ReaderError, or null when
                // both succeed, and that null falls through the elvis to postSuccess; e.g. AIDs
                // accepted but CAPKs rejected posts "CAPK Configuration failed".
                run {
                    val updateAidsResult = emv.updateAidList(result.readerConfig.aids)
                    if (!updateAidsResult) {
                        clearEmvConfiguration(emv)
                        return@run ReaderError(ConfigurationError, "AID Configuration failed")
                    }

                    val updateCapkResult = emv.updateCapkList(result.readerConfig.capks)
                    if (!updateCapkResult) {
                        clearEmvConfiguration(emv)
                        return@run ReaderError(ConfigurationError, "CAPK Configuration failed")
                    }

                    null
                }?.let(operation::postError)
                    ?: operation.postSuccess()
            }
        }
    }

}
