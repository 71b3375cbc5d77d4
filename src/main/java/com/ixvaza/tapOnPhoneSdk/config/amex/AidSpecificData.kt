/*
 * Holds one AID's settings; the three reader limits are nullable, so any may be absent.
 */
package com.ixvaza.tapOnPhoneSdk.config.amex

data class AidSpecificData(
    val aid: String,
    val appVersionNumber: String,
    val appSelectionIndication: Int,
    val readerCvmRequiredLimit: String?,
    val readerContactlessFloorLimit: String?,
    val readerContactlessTransactionLimit: String?
)
