package payment

import app.payment.tlv.TlvResponse
import com.google.gson.JsonObject

/**
 * Answers of the server to a card sale sent online: the approval with the card's answer, or the
 * reason it was not approved.
 */
interface OnlineProcessCallback {
    fun onOnlineApproved(responseJson: JsonObject, optionalTlvResponse: TlvResponse?)

    fun onPaymentFailed(issuerCode: String?, issuerDescription: String?)

    fun onAmountLimitRequired()

    fun onQuickPaymentRejected(message: String)

    fun onTransactionLimitReached()

    fun onPeiTokenRequired()

    fun onPossibleDuplicateTransactionError(message: String)

    fun onProcessingRequestError(errorMessage: String, tlvResponse: TlvResponse?)

    fun onSessionExpired()

    fun onTransactionKeyExpired()
}
