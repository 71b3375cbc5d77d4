/*
 * Writes the EMV XML file's string form as one plain log line. EmvXmlLogStart runs it in a lower
 * child element.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.qpos.configuration.QposConfig

class EmvXmlFileLog(private val file: QposConfig.EmvXmlFile) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("xml: $file")
    }
}
