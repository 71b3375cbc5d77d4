/*
 * A function object whose invoke passes a BooleanResultDetailLogger carrying the same flag to
 * withLowerChild, so the flag text comes from that inner logger.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import kotlin.jvm.internal.Lambda

internal class BooleanResultLogger(private val success: Boolean) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logBooleanResultSection() = withLowerChild(BooleanResultDetailLogger(success))

    override fun invoke(element: LogElement) {
        element.logBooleanResultSection()
    }
}
