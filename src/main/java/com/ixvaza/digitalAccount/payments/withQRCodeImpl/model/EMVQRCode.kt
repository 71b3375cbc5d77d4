/*
 * Wraps a raw QR payload string in one serializable value.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.model

import java.io.Serializable

data class EMVQRCode(
    val qr: String,
) : Serializable
