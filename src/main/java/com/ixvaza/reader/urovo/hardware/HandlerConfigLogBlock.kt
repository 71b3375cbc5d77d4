/*
 * Logs the handler's emvConfig. The value is read each time the block is invoked, not when it is
 * built.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class HandlerConfigLogBlock(
    private val handler: SmartPosHardwareReader.EmvProcessHandler,
) : Function1<LogElement, Unit> {
    override fun invoke(context: LogElement) {
        val configBundle = handler.emvConfig
        context.log("Config: $configBundle")
    }
}
