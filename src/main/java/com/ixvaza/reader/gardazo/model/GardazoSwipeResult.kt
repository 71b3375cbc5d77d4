package com.ixvaza.reader.gardazo.model

/**
 * All fields are nullable, and pin data uses the same GardazoPinData type as NFC results.
 */
data class GardazoSwipeResult(
    val cardNumber: String?,
    val cardHolderName: String?,
    val serviceCode: String?,
    val qposPinData: GardazoPinData?,
    val expireDate: String?,
    val trackKsn: String?,
    val encTrackData1: String?,
    val encTrackData2: String?
)
