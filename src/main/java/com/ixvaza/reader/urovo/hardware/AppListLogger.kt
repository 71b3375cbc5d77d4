/*
 * Logs the whole list as one line, using its toString, inside a lower child of the given context.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

private class AppListLogger(private val list: List<String>) : (LogElement) -> Unit {
    override fun invoke(logContext: LogElement) {
        logContext.withLowerChild {
            log("appList: $list")
        }
    }
}
