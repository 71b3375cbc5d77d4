/*
 * A function object whose invoke builds a TlvDetailLogger from the held tlv string and passes it
 * to withLowerChild of the given LogElement.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import kotlin.jvm.internal.Lambda

internal class TlvLogger2(private val tlv: String) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logTlvSection() {
        withLowerChild(TlvDetailLogger(tlv))
    }

    override fun invoke(element: LogElement) {
        element.logTlvSection()
    }
}
