/*
 * Logs a fixed EmvOption line naming START, and since it takes no input, every invocation writes
 * identical text.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal object DoEmvAppOptionLog : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceDoEmvAppOption()
    }

    private fun LogElement.traceDoEmvAppOption() {
        log("EmvOption: QPOSService.EmvOption.START")
    }
}
