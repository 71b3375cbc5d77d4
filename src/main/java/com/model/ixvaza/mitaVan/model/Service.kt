/*
 * Serializable value describing one payable service and its payment constraints.
 */
package com.model.ixvaza.mitaVan.model

import app.payment3.PaymentConstraints
import java.io.Serializable

data class Service(
        val id: Int,
        val name: String,
        val title: String,
        val constraints: PaymentConstraints): Serializable
