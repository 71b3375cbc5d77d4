/*
 * Extends HardwareReader with QPOS-only loading of firmware and EMV configuration. Each call
 * returns a LiveData Operation that carries either a ReaderError or Unit.
 */
package com.ixvaza.reader.qpos.hardware

import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.qpos.configuration.QposConfig

interface QposHardwareReader: HardwareReader {
    fun configureFirmwareWithFile(firmwareFile: QposConfig.FirmwareFile): LiveData<Operation<ReaderError, Unit>>
    fun configureEmvWithBinFiles(appCapkPair: QposConfig.AppCapkPair): LiveData<Operation<ReaderError, Unit>>
    /**
     * EMV configuration comes either as an application and CAPK bin pair or as one XML file.
     */
    fun configureEmvWithXmlFile(emvXml: QposConfig.EmvXmlFile): LiveData<Operation<ReaderError, Unit>>
}
