/*
 * Pairs a pin block string with pinBlockKsn; both are nullable.
 */
package com.ixvaza.reader.gardazo.model

data class GardazoPinData(
    val pinBlock: String?,
    val pinBlockKsn: String?
)
