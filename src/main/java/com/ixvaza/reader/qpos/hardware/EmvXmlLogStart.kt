/*
 * Logs nothing itself. It opens a lower child element and runs EmvXmlFileLog there, which writes
 * the line for the same file.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.qpos.configuration.QposConfig

class EmvXmlLogStart(private val file: QposConfig.EmvXmlFile) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(EmvXmlFileLog(file))
    }
}
