/*
 * Runs TlvStringDetails for the given TLV string inside a lower child of the context.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class TlvStringStart(private val tlvString: String) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.withLowerChild(TlvStringDetails(tlvString))
    }
}
