/*
 * A function object that, when invoked on a LogElement, sends the GardazoSwipeResult to
 * logSensitive under the label "Data:"; the result is non-null by type.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoSwipeResult
import kotlin.jvm.internal.Lambda

internal class SwipeResultDetailLogger(private val result: GardazoSwipeResult) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logSwipeResultDetail() = logSensitive("Data:", result)

    override fun invoke(element: LogElement) {
        element.logSwipeResultDetail()
    }
}
