/*
 * Logs nothing itself. It opens a lower child element and runs FirmwareFileDetailLog there with
 * the same firmware file.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.qpos.configuration.QposConfig

class FirmwareFileLogStart(private val file: QposConfig.FirmwareFile) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(FirmwareFileDetailLog(file))
    }
}
