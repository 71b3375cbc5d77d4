/*
 * Logs one TLV's hex tag and hex value inside a lower child of the given log element.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.others.tlv.Tlv

class ChipTlvLogger(
    private val tlv: Tlv
) {
    fun describe(element: LogElement) {
        element.withLowerChild {
            log("fromChipToServerTag: ${tlv.hexTag}, ${tlv.valueHex}")
        }
    }
}
