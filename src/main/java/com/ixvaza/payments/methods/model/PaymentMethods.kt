/*
 * Serializable container that holds the list of payment method options.
 */
package com.ixvaza.payments.methods.model

import java.io.Serializable

data class PaymentMethods(
    val options: ArrayList<PaymentMethod>
) : Serializable
