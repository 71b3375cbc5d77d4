/*
 * A logging callback that adds a StartLogChild built from the given value as a lower child of the
 * log element it receives.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class StartLogBlock(private val value: String): (LogElement) -> Unit {
    override fun invoke(start: LogElement) {
        start.withLowerChild(StartLogChild(value))
    }
}
