/*
 * Applies the QPOS EMV application and CA key file pair to a hardware reader and reports the
 * outcome as LiveData.
 */
package com.ixvaza.reader.qpos.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.qpos.hardware.QposHardwareReader

class QposEmvBinConfigurator(private val bundleHandler: QposConfigurationBundleHandler) : ReaderConfigurator {

    override fun configureOn(
        hardwareReader: HardwareReader,
        readerInfo: ReaderInfo
    ): LiveData<Operation<ReaderError, Unit>> {
        // The bundle lookup runs before the hardware type check, so a non-QPOS model throws
        // ConfigurationWrongModelException even when the reader is not a QposHardwareReader.
        // Lookup exceptions are not caught and reach the caller.
        return bundleHandler.getEmvFiles(readerInfo).let {
            // Only a QposHardwareReader receives the files. Any other reader gets a LiveData that
            // already holds a ConfigurationInvalid error instead of an exception.
            when (hardwareReader) {
                is QposHardwareReader -> hardwareReader.configureEmvWithBinFiles(it)
                else -> MutableLiveData(
                    Operation.Error(
                        ReaderError(
                            ReaderErrorType.ConfigurationInvalid,
                            "Reader's configuration type mismatch. Expected HardwareReader: QPOS"
                        )
                    )
                )
            }
        }
    }
}
