/*
 * Carries coordinates as text together with a channel name.
 */
package com.ixvaza.featureRechargesPaymentWebview.model

data class LocationModel(
    val latitude: String,
    val longitude: String,
    val channelName: String = "Android"
)
