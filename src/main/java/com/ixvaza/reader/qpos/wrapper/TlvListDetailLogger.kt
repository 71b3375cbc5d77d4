package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.others.tlv.Tlv
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// The list is held by reference and read only when the entry is logged.
internal class TlvListDetailLogger(private val tlvs: Ref.ObjectRef<List<Tlv>?>) : Lambda<Unit>(1), (LogElement) -> Unit {

    fun LogElement.logTlvListDetail() {
        // Reads element at call time; a value assigned later, or still null, is what gets logged.
        logSensitive("TlvList", tlvs.element)
    }

    override fun invoke(element: LogElement) {
        element.logTlvListDetail()
    }

}
