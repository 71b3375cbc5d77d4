/*
 * A function object that logs "Decoding swipeResult" and then passes a SwipeResultDetailLogger
 * holding the same result to withLowerChild; the heading call comes before that call.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoSwipeResult
import kotlin.jvm.internal.Lambda

internal class SwipeResultLogger(private val result: GardazoSwipeResult) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logSwipeResultSection() {
        log("Decoding swipeResult")
        withLowerChild(SwipeResultDetailLogger(result))
    }

    override fun invoke(element: LogElement) {
        element.logSwipeResultSection()
    }
}
