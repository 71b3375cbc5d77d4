/*
 * Defines the closed set of errors the QR payment service reports, each carrying an optional title
 * and message for display. Specific cases mirror the remote QR errors; everything else collapses
 * into Other.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.service

sealed class QRCodePaymentServiceError(val title: String? = null, val message: String? = null) {
    class UnsupportedQRCode(title: String?, message: String?) : QRCodePaymentServiceError(title, message)
    class UnsupportedMerchant(title: String?, message: String?) : QRCodePaymentServiceError(title, message)
    class EmptyOrder(title: String?, message: String?) : QRCodePaymentServiceError(title, message)
    class Pending(title: String?, message: String?) : QRCodePaymentServiceError(title, message)
    /**
     * Both fields default to null, which the fallback mappings rely on.
     */
    class Other(title: String? = null, message: String? = null) : QRCodePaymentServiceError(title, message)
    /**
     * toServiceError never produces this case.
     */
    object NotInitialized : QRCodePaymentServiceError()
}
