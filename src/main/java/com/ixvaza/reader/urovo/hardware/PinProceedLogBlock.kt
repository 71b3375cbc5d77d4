/*
 * Writes one fixed line saying that the PIN request operation is going ahead.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal object PinProceedLogBlock :
    Function1<LogElement, Unit> {
    override fun invoke(context: LogElement) {
        context.log("Proceeding with PIN Request Operation")
    }
}
