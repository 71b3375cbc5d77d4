/*
 * Bundles one contactless card read into an immutable value in which every field is nullable, so
 * callers must null-check each field, including pinData and tlvList.
 */
package com.ixvaza.reader.gardazo.model

import com.ixvaza.cps.others.tlv.Tlv

data class GardazoNfcResult(
    val cardNumber: String?,
    val cardHolderName: String?,
    val serviceCode: String?,
    val pinData: GardazoPinData?,
    val expireDate: String?,
    val track: String?,
    val trackKsn: String?,
    val appLabel: String?,
    val appPreferredName: String?,
    val aid: String?,
    val dedicatedFn: String?,
    val tlvList: List<Tlv>?,
    val cvmResult: String?
)
