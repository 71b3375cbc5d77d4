/*
 * Pairs a readable name and tag string with a raw byte value.
 */
package com.ixvaza.tapOnPhoneSdk.config.amex

data class AmexTag(
    val name: String,
    val tag: String,
    val value: ByteArray
)
