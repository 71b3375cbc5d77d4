/*
 * Passes the whole GardazoPinData object to logSensitive under the label "Data:", never to the
 * plain log call.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoPinData

class PinDataSensitiveLog(private val pinData: GardazoPinData) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.logSensitive("Data:", pinData)
    }
}
