/*
 * Applies a bundle's firmware binary to a MagicPos reader and reports the result as LiveData of an
 * Operation. The control flow matches the EMV configurator: look up the file, check the reader
 * type, then delegate to the reader. Only the bundle not-found and parse exceptions become an
 * Error value.
 */
package com.ixvaza.reader.magicpos.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.configuration.model.exceptions.ConfigurationBundleFileNotFoundException
import com.ixvaza.reader.configuration.model.exceptions.ConfigurationBundleParseException
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.magicpos.hardware.MagicPosHardwareReader
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

class MagicPosFirmwareConfigurator(
    private val bundleHandler: MagicPosConfigurationBundleHandler,
) : ReaderConfigurator {

    override fun configureOn(hardwareReader: HardwareReader, readerInfo: ReaderInfo): LiveData<Operation<ReaderError, Unit>> {
        try {
            // A non-GardazoMagicPos model makes getBinFile throw ConfigurationWrongModelException.
            // That exception passes through the catch below to the caller.
            val binFile = bundleHandler.getBinFile(readerInfo)

            // Only a MagicPosHardwareReader can take the firmware file. Any other reader type gets
            // an immediate ConfigurationInvalid Error.
            return if (hardwareReader is MagicPosHardwareReader)
                hardwareReader.configureFirmwareWithFile(binFile)
            else
                MutableLiveData(
                    Operation.Error(
                        ReaderError(
                            ReaderErrorType.ConfigurationInvalid,
                            "Reader's configuration type mismatch. Expected HardwareReader: MagicPos"
                        )
                    )
                )
        } catch (e: Exception) {
            // The error message is the exception's message followed by readerInfo's string form.
            // Every exception that is not one of these two bundle failures is rethrown unchanged.
            when (e) {
                is ConfigurationBundleFileNotFoundException, is ConfigurationBundleParseException ->
                    return MutableLiveData(
                        Operation.Error(
                            ReaderError(
                                ReaderErrorType.ConfigurationInvalid,
                                "${e.message} $readerInfo...."
                            )
                        )
                    )
                else -> throw e
            }
        }
    }

}
