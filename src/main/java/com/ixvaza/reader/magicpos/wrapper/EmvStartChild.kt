/*
 * Writes one fixed line naming the START EMV option; it holds no state.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

object EmvStartChild : (LogElement) -> Unit {
    private fun logEmvStart(element: LogElement) {
        element.log("EmvOption: MPOSService.EmvOption.START")
    }

    override fun invoke(p1: LogElement) = logEmvStart(p1)

}
