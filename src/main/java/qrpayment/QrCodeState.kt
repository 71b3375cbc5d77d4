/*
 * The possible states of a QR payment code, carried in QrPaymentData.
 */
package qrpayment

enum class QrCodeState {
    VALID,
    EXPIRED,
    PAID_OUT,
    ERROR
}
