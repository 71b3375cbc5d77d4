/*
 * Immutable postal address, Serializable so Establishment, which is also Serializable, can embed
 * it.
 */
package com.ixvaza.payments.services.transaction.start.model

import java.io.Serializable

data class Address(
    val addressLine1: String,
    val addressLine2: String,
    val city: String,
    val countryCode: String,
    val postalCode: String,
    val state: String,
) : Serializable
