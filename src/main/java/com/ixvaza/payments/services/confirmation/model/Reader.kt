/*
 * Reader part of the confirmation body; model and serialNumber are both required.
 */
package com.ixvaza.payments.services.confirmation.model

import java.io.Serializable

data class Reader(
    val model: String,
    val serialNumber: String
) : Serializable
