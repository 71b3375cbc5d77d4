/*
 * A function object whose invoke hands a SuccessDetailLogger with the same flag and message to
 * withLowerChild, adding no heading line of its own.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import kotlin.jvm.internal.Lambda

internal class SuccessLogger(private val success: Boolean, private val message: String?) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logSuccessSection() {
        withLowerChild(SuccessDetailLogger(success, message))
    }

    override fun invoke(element: LogElement) {
        element.logSuccessSection()
    }

}
