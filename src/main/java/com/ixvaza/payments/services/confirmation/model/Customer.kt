/*
 * Customer part of the confirmation body; its document may be null.
 */
package com.ixvaza.payments.services.confirmation.model

import java.io.Serializable

data class Customer(
    val document: String?
) : Serializable
