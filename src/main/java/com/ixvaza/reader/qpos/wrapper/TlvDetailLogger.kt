/*
 * Logs a TLV string through logSensitive, either from an inline closure builder or from a class
 * that implements the same function type.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import kotlin.jvm.internal.Lambda

internal inline fun tlvDetailLogger(
    tlvString: String
): (LogElement.() -> Unit) = {
    logSensitive("TlvString:", tlvString)
}

internal class TlvDetailLogger(private val tlv: String) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logTlvDetail() {
        logSensitive("Tlv:", tlv)
    }

    /**
     * Runs logTlvDetail with the passed element as its receiver, so the stored tlv is logged on
     * that element.
     */
    override fun invoke(element: LogElement) {
        element.logTlvDetail()
    }
}
