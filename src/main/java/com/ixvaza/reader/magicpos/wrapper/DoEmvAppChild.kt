/*
 * Writes the doEmvApp call message, then hands EmvStartChild to withLowerChild so the START option
 * follows it.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

object DoEmvAppChild : (LogElement) -> Unit {
    private fun logDoEmvApp(element: LogElement) {
        element.log("Calling MPOSService.doEmvApp")
        element.withLowerChild(EmvStartChild)
    }

    override fun invoke(p1: LogElement) = logDoEmvApp(p1)
}
