/*
 * Immutable holder of one dekValue string and a list of detValues strings.
 */
package com.ixvaza.tapOnPhoneSdk.config

data class DataExchange(
    val dekValue: String,
    val detValues: List<String>
)
