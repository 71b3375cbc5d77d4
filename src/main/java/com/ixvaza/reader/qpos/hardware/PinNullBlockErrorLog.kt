/*
 * Singleton that writes one fixed plain line reporting a null PIN block as a swipe error.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement

object PinNullBlockErrorLog : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Error: SwipeError - Null PinBlock")
    }
}
