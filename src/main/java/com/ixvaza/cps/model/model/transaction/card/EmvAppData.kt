/*
 * Pairs an EMV application with its TLV tags. Adding tags copies the list, appends the new tags
 * after the existing ones and returns a new instance.
 */
package com.ixvaza.cps.model.model.transaction.card

import com.ixvaza.cps.others.tlv.Tlv

data class EmvAppData(val app: EmvApp, val tlvTags: List<Tlv>) {
    fun withAddedTags(newTlvTags: List<Tlv>) =
        EmvAppData(app, tlvTags.toMutableList().apply { addAll(newTlvTags) })
}
