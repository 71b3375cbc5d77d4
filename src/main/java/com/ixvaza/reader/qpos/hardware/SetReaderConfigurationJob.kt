/*
 * Applies a ReaderConfiguration to the reader, then sets the PIN encryption format on the service.
 * An empty item list skips the apply step and reports PreparingForProcess as succeeded at once. An
 * InvalidReaderConfigurationException is turned into a ConfigurationInvalid error event and is not
 * rethrown.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.model.model.reader.config.PinEncryptionAlgorithm
import com.ixvaza.reader.gardazo.GardazoHardwareReader
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.exceptions.InvalidReaderConfigurationException
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

internal suspend fun QposHardwareReaderNormal.setReaderConfiguration(configuration: ReaderConfiguration) {
    try {
        // Only the empty case emits a success event in this function. When items are present, this
        // function emits no success event itself.
        if (configuration.items.isNotEmpty()) {
            applyReaderConfiguration(configuration)
        } else {
            logContext.start("Prepare for processing succeed")
            operationsHelper.emitEventSuccessAndClean(GardazoHardwareReader.GardazoEventOperation.PreparingForProcess)
        }

        // Runs after either branch, but is skipped if the apply step throws. Algorithms other than
        // DUKPT and TRIPLE_DES leave the format untouched.
        when(configuration.pinEncryptionAlgorithm){
            PinEncryptionAlgorithm.DUKPT -> mQposService.setPinEncryptionFormat("0000")
            PinEncryptionAlgorithm.TRIPLE_DES -> mQposService.setPinEncryptionFormat("0020")
            else -> {}
        }
    } catch (invalidReadrConfig: InvalidReaderConfigurationException) {
        // Only this exception type is caught. Any other exception propagates to the caller without
        // an event.
        logContext.start("Prepare for processing failed with exception: ${invalidReadrConfig.message}")
        operationsHelper.emitEventErrorAndClean(
            GardazoHardwareReader.GardazoEventOperation.PreparingForProcess,
            ReaderError(
                ReaderErrorType.ConfigurationInvalid,
                invalidReadrConfig.message
            )
        )
    }
}
