/*
 * Listens for a single QR payment outcome over server-sent events. start builds a QrPaymentSession
 * from the transaction data and calls listen only when the session has an SSE server. The first
 * message received is parsed into an ApprovalResult, turned into a QrPaymentData and passed to
 * session.updatePaymentData, and the connection is then closed in a finally block. The sse field
 * is the only state, and listen and stop share it.
 */
package qrpayment2

import approval.ApprovalResult
import approval.ApprovedResult
import approval.RejectedResult
import com.telvavel.ixvaza.deserializers.QrSseMessageDeserializer
import com.google.gson.GsonBuilder
import com.model.ixvaza.model.QrTransactionalData
import okhttp3.Request
import okhttp3.Response
import com.here.oksse.OkSse
import com.here.oksse.ServerSentEvent
import qrpayment.QrCodeState
import qrpayment.QrPaymentData
import qrpayment.QrPaymentSession

/**
 * Represents an http server sent connection to listen to qr payment events.
 * Usage:
 * @see start
 * @see stop
 * `QrPaymentStream stream = new QrPaymentStream();`
 * `session = stream.start(...)`
 * ....
 * `stream.stop();`
 */
class QrPaymentStream() {

    /**
     * Stays null until listen runs, and each listen call replaces it.
     */
    private var sse: ServerSentEvent? = null

    /**
     * Start listening to SSE
     */
    private fun listen(session: QrPaymentSession) {
        // start checks that sseServer is non-null before calling listen, which is why `!!` is used
        // here.
        val request = Request.Builder().url(session.sseServer!!).build()
        sse = OkSse().newServerSentEvent(request, object : ServerSentEvent.Listener {
            override fun onOpen(sse: ServerSentEvent, response: Response) = Unit
            override fun onClosed(sse: ServerSentEvent) = Unit
            override fun onComment(sse: ServerSentEvent, comment: String) = Unit
            override fun onPreRetry(sse: ServerSentEvent, originalRequest: Request): Request = originalRequest
            override fun onRetryError(sse: ServerSentEvent, throwable: Throwable, response: Response?): Boolean = true
            override fun onRetryTime(sse: ServerSentEvent, milliseconds: Long): Boolean = false
            override fun onMessage(sse: ServerSentEvent, id: String, event: String, message: String) {
                // A fresh Gson is built for each message, with QrSseMessageDeserializer registered
                // for ApprovalResult so that parsing goes through it.
                val gsonBuilder = GsonBuilder()
                gsonBuilder.registerTypeAdapter(approval.ApprovalResult::class.java, QrSseMessageDeserializer())
                val gson = gsonBuilder.create()
                try {
                    val result: ApprovalResult = gson.fromJson(message, ApprovalResult::class.java)
                    // An approved message marks the session PAID_OUT and passes on the customer
                    // name and brands. If the parsed object is not an ApprovedResult, the safe
                    // cast yields null and no update is sent.
                    if (result.status == ApprovalResult.ApprovalStatus.Approved) {
                        val approvedResult = result as? ApprovedResult
                        approvedResult?.let {
                            val paymentData = QrPaymentData(
                                QrCodeState.PAID_OUT,
                                approvedResult.customerName,
                                approvedResult.sonicBrand,
                                approvedResult.brand
                            )
                            session.updatePaymentData(paymentData, null)
                        }
                    } else if (result.status == ApprovalResult.ApprovalStatus.NotApproved) {
                        val rejectedResult = result as? RejectedResult
                        rejectedResult?.let {
                            val paymentData = QrPaymentData(QrCodeState.ERROR)
                            session.updatePaymentData(paymentData, rejectedResult.message)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    session.updatePaymentData(QrPaymentData(QrCodeState.ERROR), null)
                } finally {
                    // The connection closes after every message, whatever the outcome, so at most
                    // one message is handled per start.
                    stop()
                }
            }
        })
    }

    /**
     * start listening to SSE for payments with current QR code
     */
    fun start(qrTransactionalData: QrTransactionalData): QrPaymentSession? {
        val id = qrTransactionalData.id
        val imageUrl = qrTransactionalData.imgUrl
        val subscriptionUrl = qrTransactionalData.subscriptionUrl
        // An empty image URL returns null and opens no connection.
        if (imageUrl.length > 0) {
            val session =
                QrPaymentSession(
                    id,
                    imageUrl,
                    subscriptionUrl,
                    null
                )
            // The session is returned even when it has no SSE server, but in that case nothing
            // will update it.
            if (session.sseServer != null) listen(session)
            return session
        }
        return null
    }

    /**
     * stop listening to SSE
     */
    fun stop(){
        // Does nothing if listen has never run.
        sse?.close()
    }
}
