package refund

import android.content.Intent
import android.os.Bundle
import app.payment.card.CardData
import app.payment.tlv.TlvResponse
import payment.PaymentFragmentType

/**
 * What a refund or annulment processor reports while it takes a read card online: a screen the
 * host must show, the online answers, and the end of the operation with its result intent.
 */
interface CardOnlineCallback {
    fun show(dialog: PaymentFragmentType, args: Bundle)

    fun onTransactionKeyExpired()

    fun onSessionExpired()

    fun onlineApprovedWith(cardData: CardData, tlvFromServer: TlvResponse)

    fun finishAndGoBackWithResultOk(data: Intent, resultCode: Int)

    fun continueAfterSuccessRefundWith(intent: Intent, resultCode: Int)

    fun finishAfterSuccessRefundWith(intent: Intent, resultCode: Int)

    fun onProcessingRequestError(message: String, tlvResponse: TlvResponse?)

    fun onQuickPaymentRejected(message: String?, cardData: CardData?)
}
