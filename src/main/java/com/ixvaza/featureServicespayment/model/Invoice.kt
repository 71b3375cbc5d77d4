/*
 * Immutable, Java-serializable record of a finished payment; image and movementId may be null, and
 * amount is kept as a String rather than MaterialMoney.
 */
package com.ixvaza.featureServicespayment.model

import java.io.Serializable

data class Invoice(val image: String?,
                   val operationNumber: String,
                   val service: String,
                   val amount: String,
                   val operation: String,
                   val invoiceUrl: String,
                   val movementId: Int?) : Serializable
