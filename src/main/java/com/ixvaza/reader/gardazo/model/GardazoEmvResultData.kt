/*
 * Holds data read from a card transaction: card, track, PIN and application fields, all nullable,
 * plus a required TLV list; tsi defaults to null.
 */
package com.ixvaza.reader.gardazo.model

import com.ixvaza.cps.others.tlv.Tlv

data class GardazoEmvResultData(
    val cardNumber: String?,
    val cardHolderName: String?,
    val serviceCode: String?,
    val qposPinData: GardazoPinData?,
    val expireDate: String?,
    val trackKsn: String?,
    val aid: String?,
    val track: String?,
    val appLabel: String?,
    val appPreferredName: String?,
    val tlvList: List<Tlv>,
    val tsi: String? = null,
    val cvmResult: String?,
)
