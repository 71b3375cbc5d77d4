/*
 * Writes "Decoding Tlvs", then passes the reference itself, not its current list, to TlvsDetails
 * in a lower child, so later assignments to it still show.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.others.tlv.Tlv
import kotlin.jvm.internal.Ref

internal class TlvsStart(private val tlvsRef: Ref.ObjectRef<List<Tlv>>) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.log("Decoding Tlvs")
        context.withLowerChild(TlvsDetails(tlvsRef))
    }
}
