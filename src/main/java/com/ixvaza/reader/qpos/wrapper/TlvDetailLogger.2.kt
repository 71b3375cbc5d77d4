package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import kotlin.jvm.internal.Lambda

internal class TlvDetailLogger(private val tlv: String) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logTlvDetail() {
        // The single TLV string is logged through logSensitive, not plain log.
        logSensitive("Tlv:", tlv)
    }

    override fun invoke(element: LogElement) {
        element.logTlvDetail()
    }
}
