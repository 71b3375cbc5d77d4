/*
 * Runs PinDataSensitiveLog in a lower child element, so the GardazoPinData is written one level
 * down through the sensitive logging call.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoPinData

class PinDataLogStart(private val pinData: GardazoPinData) :  (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(PinDataSensitiveLog(pinData))
    }
}
