/*
 * A function object whose invoke wraps the same possibly null hashtable in a
 * DecodeDataDetailLogger and gives it to withLowerChild, adding no text line of its own.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import java.util.Hashtable
import kotlin.jvm.internal.Lambda

internal class DecodeDataLogger(private val hashtable: Hashtable<String, String>?) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logDecodeDataSection() = withLowerChild(DecodeDataDetailLogger(hashtable))

    override fun invoke(element: LogElement) {
        element.logDecodeDataSection()
    }
}
