/*
 * Holds a profile string and an optional actProfile that defaults to null.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.profile

data class EmvReaderProfile(
    val profile: String,
    val actProfile: String? = null
)
