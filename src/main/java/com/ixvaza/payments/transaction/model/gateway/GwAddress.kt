/*
 * Serializable address value: both address lines may be null, while city, country code, postal
 * code and state are always required.
 */
package com.ixvaza.payments.transaction.model.gateway

import java.io.Serializable

data class GwAddress(
        val addressLine1: String?,
        val addressLine2: String?,
        val city: String,
        val countryCode: String,
        val postalCode: String,
        val state: String
) : Serializable
