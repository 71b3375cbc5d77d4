/*
 * Application record: aid is required, while label and preferredName may be null.
 */
package com.ixvaza.tapOnPhoneSdk.card

data class EmvApplication(
    val aid: String,
    val label: String?,
    val preferredName: String?
)
