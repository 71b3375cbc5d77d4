/*
 * Tracks one QR payment, whose state is published through paymentData and starts as VALID. An
 * optional countdown posts EXPIRED when it runs out. updatePaymentData lets callers post any other
 * state together with its transaction id.
 */
package qrpayment

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData

class QrPaymentSession(
    val id: String,
    private val url: String,
    val sseServer: String?,
    msToExpire: Long?
) {

    var transactionId : String? = null
        private set
    val paymentData = MutableLiveData<QrPaymentData>()

    private var remainingSeconds: Long = 0

    init {
        // postValue lets the state be set from any thread, and observers receive it on the main
        // thread.
        paymentData.postValue(QrPaymentData(QrCodeState.VALID))
        // A null, zero or negative expiry starts no timer, so the code stays VALID until a caller
        // updates it.
        if (msToExpire != null && msToExpire > 0) {
            startExpiryTimer(msToExpire)
        }
    }

    fun updatePaymentData(qrPaymentData: QrPaymentData, transactionId: String?) {
        this.transactionId = transactionId
        paymentData.postValue(qrPaymentData)
    }

    private fun startExpiryTimer(millis: Long) {
        ExpiryTimer(millis).start()
    }

    private inner class ExpiryTimer(millis: Long) : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds left, truncated, so 4500 ms gives 4.
            remainingSeconds = millisUntilFinished / 1000
        }

        override fun onFinish() {
            // Expiry also clears transactionId.
            updatePaymentData(QrPaymentData(QrCodeState.EXPIRED), null)
        }
    }
}
