/*
 * Writes nothing itself and passes a ListDetailLogger for the same list to withLowerChild.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal class ListLogger(val list: List<String>) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.withLowerChild(ListDetailLogger(list))
    }
}
