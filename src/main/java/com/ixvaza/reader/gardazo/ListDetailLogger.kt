/*
 * Logs the held string list under a fixed label through the two-argument log call.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal class ListDetailLogger(val list: List<String>) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("list", list)
    }
}
