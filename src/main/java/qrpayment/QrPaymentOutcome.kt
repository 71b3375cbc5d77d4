/*
 * The final result of a QR payment: cancelled, declined or approved.
 */
package qrpayment

sealed class QrPaymentOutcome {
    object Cancelled: QrPaymentOutcome()
    object Declined : QrPaymentOutcome()
    object Approved : QrPaymentOutcome()
}
