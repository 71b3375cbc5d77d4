/*
 * Holds the reference number from the OTP request; being Serializable, it can be put into an
 * Intent or Bundle.
 */
package com.ixvaza.featurePaymentWithId.api.model

import java.io.Serializable

data class PaymentWithIdOTP(val referenceNumber: String) : Serializable
