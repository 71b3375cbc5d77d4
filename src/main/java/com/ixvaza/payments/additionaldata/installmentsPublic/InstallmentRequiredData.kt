/*
 * Serializable wrapper that hands the payment method to the installments screen.
 */
package com.ixvaza.payments.additionaldata.installmentsPublic

import com.ixvaza.payments.services.installmentsPublic.models.PaymentMethod
import java.io.Serializable

data class InstallmentRequiredData(val paymentMethod: PaymentMethod) : Serializable
