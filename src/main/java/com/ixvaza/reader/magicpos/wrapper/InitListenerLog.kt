/*
 * A log block that writes one line: "Listener: " followed by the listener's string form.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.magicpos.hardware.IMagicPosService

internal class InitListenerLog(private val listener: IMagicPosService.Listener) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Listener: $listener")
    }
}
