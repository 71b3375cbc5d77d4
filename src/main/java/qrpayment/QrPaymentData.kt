/*
 * The current QR code state, plus an optional customer name and branding shown with it.
 */
package qrpayment

data class QrPaymentData(
    val qrCodeState: QrCodeState,
    val customerName: String? = null,
    val showBranding: Boolean = false,
    val brand: String = ""
)
