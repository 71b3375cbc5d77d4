/*
 * Reads tlvsRef.element when invoked, not when built, so it logs whichever Tlv list the shared
 * reference holds at that moment.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.others.tlv.Tlv
import kotlin.jvm.internal.Ref

internal class TlvsDetails(private val tlvsRef: Ref.ObjectRef<List<Tlv>>) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.logSensitive("TlvList:", tlvsRef.element)
    }
}
