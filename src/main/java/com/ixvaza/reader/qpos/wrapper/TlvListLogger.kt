/*
 * A function object that logs "Decoding Tlvs" and gives withLowerChild a TlvListDetailLogger
 * sharing the same Ref.ObjectRef, so the detail logger logs whatever list, or null, sits in that
 * ref when it runs.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.others.tlv.Tlv
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class TlvListLogger(private val tlvs: Ref.ObjectRef<List<Tlv>?>) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logTlvListSection() {
        log("Decoding Tlvs")
        withLowerChild(TlvListDetailLogger(tlvs))
    }

    override fun invoke(element: LogElement) {
        element.logTlvListSection()
    }
}
