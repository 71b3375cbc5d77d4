/*
 * Models the outcome of a payment as a sealed pair of subtypes. Success carries the server
 * TlvResponse along with sale and card details. Failure carries a FailureType, a message and,
 * optionally, the TlvResponse.
 */
package app.payment.tlv

sealed class PaymentResult {
    /**
     * Every constructor property is private, and this class declares no accessors for them.
     */
    class Success(
        private val serverTlvResponse: TlvResponse,
        private val id: Int,
        private val amountTotal: Double,
        private val cardHolderName: String?,
        private val issuerImageUrl: String?,
        private val pan: String?,
        private val authorizationCode: String?,
        private val authenticationType: String?,
        private val sdkData: String?,
        private val referenceSaleId: Int?
    ) : PaymentResult()

    class Failure(
        private val type: FailureType,
        private val message: String,
        private val serverTlvResponse: TlvResponse? = null
    ) : PaymentResult()

    enum class FailureType {
        Parsing,
        PossibleDuplicate,
        PeiTokenRequired,
        LimitTransactionReached,
        LimitAmountReached,
        Other
    }
}
