package com.telvavel.ixvaza.core.sse

import com.telvavel.ixvaza.core.sse.response.SSEResponse
import com.telvavel.ixvaza.core.sse.response.SSEResponseStatus
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.isActive
import okhttp3.Request
import okhttp3.Response
import pi.a_2
import pi.c_2

/**
 * Waits for the first SSE message of one subscription, turns it into a status and closes the
 * source.
 */
class SingleMessageSSEListener(logContextFactory: LogContextFactory) {

    /**
     * Only the latest source is kept, so a second onRequest replaces the one closeSseConnection
     * would close.
     */
    private var eventSource: c_2? = null
    private val logContext = logContextFactory.getLogContext(
        "SingleMessageSSEListener", LogLevel.Debug, "--------------------------------------------------"
    )

    suspend fun onRequest(subscriptionUrl: String): SSEResponseStatus {
        // The caller stays suspended until onMessage or onClosed resumes it.
        return suspendCoroutine { continuation ->
            val request = Request.Builder().url(subscriptionUrl).build()

            eventSource = a_2().a(request, object : c_2.a_2 {
                override fun onClosed(sse: c_2?) {
                    logContext.log("onClosed ${sse?.request()?.url()}")
                    if (continuation.context.isActive)
                        continuation.resume(SSEResponseStatus.OnClosed)
                }

                override fun onComment(sse: c_2?, s: String?) {
                    logContext.log("onComment ${sse?.request()?.url()} : $s")
                }

                override fun onMessage(sse: c_2?, id: String, event: String, message: String) {
                    logContext.log("onMessage ${sse?.request()?.url()} : $message")
                    // The continuation is resumed before closing, so the message is delivered
                    // first.
                    continuation.resume(buildStatus(id, event, message))
                    closeSseConnection()
                }

                override fun onOpen(sse: c_2?, response: Response?) {
                    logContext.log("onOpen ${sse?.request()?.url()} : ${response?.message()}")
                }

                override fun onPreRetry(sse: c_2?, originalRequest: Request): Request {
                    logContext.log("onPreRetry ${originalRequest.url()}")
                    return originalRequest
                }

                override fun onRetryError(sse: c_2?, throwable: Throwable?, response: Response?): Boolean {
                    return true
                }

                override fun onRetryTime(sse: c_2?, milliseconds: Long): Boolean {
                    return false
                }
            })
        }
    }

    /**
     * This does nothing if no source has been opened yet.
     */
    fun closeSseConnection() {
        eventSource?.close()
    }

    private fun buildStatus(id: String?, event: String?, message: String): SSEResponseStatus {
        // An empty message is reported as an error carrying that empty text.
        return if (message.isNotEmpty()) {
            SSEResponseStatus.OnSuccess(SSEResponse(id, event, message))
        } else {
            SSEResponseStatus.OnError(message)
        }
    }
}
