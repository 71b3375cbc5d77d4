/*
 * Pairs an integer id with a Double amount as one serializable value.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.model

import java.io.Serializable

data class EMVQRCodePayment(val id: Int, val amount: Double) : Serializable
