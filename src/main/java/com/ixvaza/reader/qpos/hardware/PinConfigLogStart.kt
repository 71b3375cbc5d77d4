/*
 * Takes an AppCapkPair and runs AppCapkConfigLog in a lower child element, so the app and capk
 * lines appear one level down.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.qpos.configuration.QposConfig

class PinConfigLogStart(private val pair: QposConfig.AppCapkPair) :  (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(AppCapkConfigLog(pair))
    }
}
