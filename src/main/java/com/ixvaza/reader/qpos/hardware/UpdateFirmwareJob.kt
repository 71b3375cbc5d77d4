/*
 * Sends a firmware file to the service together with the MAC of the scanned Bluetooth device. Any
 * other or absent connection interface emits an UpdateFirmware ConfigurationError event instead.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.reader.gardazo.GardazoHardwareReader
import com.ixvaza.reader.model.device.ConnectionInterface
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

internal suspend fun QposHardwareReaderNormal.updateFirmware(file: FileWrapper) {
    val fileByteArray = file.asByteArray()
    // If scanData is null, scan is null and fails the Bluetooth check, so the error branch runs.
    // The file has already been read by then in every case.
    val scan = scanData?.connectionInterface
    if (scan is ConnectionInterface.Bluetooth) {
        mQposService.updateFirmwareWithFile(fileByteArray, scan.mac)
    } else {
        operationsHelper.emitEventErrorAndClean(
            GardazoHardwareReader.GardazoEventOperation.UpdateFirmware,
            ReaderError(
                ReaderErrorType.ConfigurationError,
                "Wrong connection interface"
            )
        )
    }
}
