/*
 * Stateless entry point for the doEmvApp trace, which only adds DoEmvAppCallLog as a child of the
 * element.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal object DoEmvAppLog : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceDoEmvApp()
    }

    private fun LogElement.traceDoEmvApp() {
        withChild(DoEmvAppCallLog)
    }
}
