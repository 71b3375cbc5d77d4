/*
 * Ties the decline, online and default TAC strings to one RID.
 */
package com.ixvaza.tapOnPhoneSdk.config.amex

data class RidSpecificData(
    val rid: String,
    val tacDecline: String,
    val tacOnline: String,
    val tacDefault: String
)
