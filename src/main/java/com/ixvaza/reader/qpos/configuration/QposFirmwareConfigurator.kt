/*
 * Loads the firmware file for a QPOS reader from the bundle and hands it to the hardware reader,
 * returning LiveData of the result. Unlike the two EMV configurators, it wraps the lookup and the
 * hardware call in a try block, so missing or unparsable bundle content becomes an Error value
 * instead of an exception.
 */
package com.ixvaza.reader.qpos.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.configuration.model.exceptions.ConfigurationBundleFileNotFoundException
import com.ixvaza.reader.configuration.model.exceptions.ConfigurationBundleParseException
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.qpos.hardware.QposHardwareReader

class QposFirmwareConfigurator(private val bundleHandler: QposConfigurationBundleHandler) :
    ReaderConfigurator {

    override fun configureOn(hardwareReader: HardwareReader, readerInfo: ReaderInfo): LiveData<Operation<ReaderError, Unit>> {

        // The try also covers configureFirmwareWithFile, so either of the two caught exception
        // types thrown there is converted as well.
        return try {
            bundleHandler.getFirmwareFile(readerInfo).let {
                when (hardwareReader) {
                    is QposHardwareReader -> hardwareReader.configureFirmwareWithFile(it)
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
        } catch (e: Exception) {
            // Only ConfigurationBundleFileNotFoundException and ConfigurationBundleParseException
            // are converted. ConfigurationWrongModelException and every other exception are
            // rethrown unchanged.
            when (e) {
                is ConfigurationBundleFileNotFoundException,
                is ConfigurationBundleParseException -> {
                    // The message appends the reader info's string form to the exception message,
                    // and a null message renders as the text null.
                    MutableLiveData(
                        Operation.Error(
                            ReaderError(
                                ReaderErrorType.ConfigurationInvalid,
                                "${e.message} $readerInfo...."
                            )
                        )
                    )
                }
                else -> throw e
            }
        }
    }
}
