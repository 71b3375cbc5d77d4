/*
 * Logs the doEmvApp call by handing the DoEmvAppChild step to the element's withChild.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

object DoEmvAppCall : (LogElement) -> Unit {
    private fun logDoEmvAppCall(element: LogElement) {
        element.withChild(DoEmvAppChild)
    }

    override fun invoke(p1: LogElement) = logDoEmvAppCall(p1)
}
