/*
 * Writes the firmware file's string form as one plain log line. FirmwareFileLogStart attaches it
 * as a lower child.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.qpos.configuration.QposConfig

class FirmwareFileDetailLog(private val file: QposConfig.FirmwareFile) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("appCffirmwareFileg: $file")
    }
}
