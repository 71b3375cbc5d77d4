/*
 * Pairs a PAN with its sequence number, both held as strings.
 */
package com.ixvaza.tapOnPhoneSdk.config.amex

data class AmexExceptionItem(
    val pan: String,
    val panSequenceNumber: String
)
