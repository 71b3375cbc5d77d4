/*
 * Holds the id of a created sale and implements java.io.Serializable.
 */
package com.ixvaza.payments.services.sales.model

import java.io.Serializable

data class Sale(
    val id: String,
) : Serializable
