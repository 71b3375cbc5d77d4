package payment.refund

import app.payment.tlv.TlvResponse
import com.google.gson.JsonObject

/**
 * Answers of the server to a refund or an annulment sent online with the card.
 */
interface ProcessingCallback {
    fun onSuccess(response: JsonObject, tlvResult: TlvResponse?)

    fun onDeclined(declineReason: String?, reversalNumber: String?)

    fun onCanceled()

    fun onError(message: String)

    fun onPeiTokenRequired()

    fun onPossibleDuplicateTransactionError(message: String)

    fun onProcessingRequestError(message: String, tlvResult: TlvResponse?)

    fun onSessionExpired()

    fun onTransactionKeyExpired()

    fun onTimeout()
}
