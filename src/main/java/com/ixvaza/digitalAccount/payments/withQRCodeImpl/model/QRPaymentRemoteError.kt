/*
 * Closed set of remote QR payment failure kinds, each with a title and message, so a when over the
 * subclasses needs no else branch.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.model

import java.io.Serializable

sealed class QRPaymentRemoteError(val title: String, val message: String) : Serializable {

    class UnsupportedQRCode(title: String, message: String) : QRPaymentRemoteError(title, message)

    class UnsupportedMerchant(title: String, message: String) : QRPaymentRemoteError(title, message)

    class EmptyOrder(title: String, message: String) : QRPaymentRemoteError(title, message)

    class Pending(title: String, message: String) : QRPaymentRemoteError(title, message)

    class Other(title: String, message: String) : QRPaymentRemoteError(title, message)

}
