/*
 * Passes an EmvUpdateResultDetailLogger for the same result to withChild, unlike the other
 * wrappers here, which use withLowerChild.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoEmvUpdateResult

internal class EmvUpdateResultLogger(val result: GardazoEmvUpdateResult) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.withChild(EmvUpdateResultDetailLogger(result))
    }
}
