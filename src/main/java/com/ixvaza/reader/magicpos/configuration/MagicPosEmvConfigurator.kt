/*
 * Applies a bundle's EMV configuration to a MagicPos reader and returns the outcome as LiveData of
 * an Operation. The file is looked up through the bundle handler and then passed to the reader.
 * The two bundle lookup failures become an Error operation, while any other exception reaches the
 * caller.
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

class MagicPosEmvConfigurator(
    private val bundleHandler: MagicPosConfigurationBundleHandler,
) : ReaderConfigurator {

    override fun configureOn(
        hardwareReader: HardwareReader,
        readerInfo: ReaderInfo,
    ): LiveData<Operation<ReaderError, Unit>> {
        try {
            // The lookup runs before the reader-type check. A missing or unparsable file is
            // therefore reported even when the reader is not a MagicPosHardwareReader.
            val configFile = bundleHandler.getEmvFile(readerInfo)
            // A reader of any other type gets a LiveData that already holds an Error, not an
            // exception.
            return if (hardwareReader is MagicPosHardwareReader)
                hardwareReader.configureEmvWithFiles(configFile)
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
            // Only the two bundle exceptions are turned into ConfigurationInvalid, with readerInfo
            // appended to the message. ConfigurationWrongModelException is a RuntimeException that
            // is neither of them, so it is rethrown like any other exception. Exceptions thrown by
            // configureEmvWithFiles inside the try are handled the same way.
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
