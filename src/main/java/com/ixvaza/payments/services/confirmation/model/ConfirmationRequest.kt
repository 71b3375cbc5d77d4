/*
 * Request body for the confirmation endpoints, pairing a customer with a card reader.
 */
package com.ixvaza.payments.services.confirmation.model

import java.io.Serializable

data class ConfirmationRequest(
    val customer: Customer,
    val reader: Reader
) : Serializable
