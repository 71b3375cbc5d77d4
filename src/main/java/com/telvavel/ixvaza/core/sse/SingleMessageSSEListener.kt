/*
 * Turns a server-sent-event stream into one suspending result. onRequest opens a stream to the
 * given URL with OkSse and suspends until the first message, a close or a retry error resumes it.
 * A message is mapped by buildStatus to success or error, and then the stream is closed. The
 * latest stream is kept in eventSource, so closeSseConnection can end it from outside, as
 * SSEInterceptor does after a failure.
 */
package com.telvavel.ixvaza.core.sse

import com.telvavel.ixvaza.core.sse.response.SSEResponse
import com.telvavel.ixvaza.core.sse.response.SSEResponseStatus
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.isActive
import okhttp3.Request
import okhttp3.Response
import com.here.oksse.OkSse
import com.here.oksse.ServerSentEvent

class SingleMessageSSEListener(logContextFactory: LogContextFactory) {

    /**
     * Each onRequest call overwrites this, so closeSseConnection only reaches the most recently
     * opened stream.
     */
    private var eventSource: ServerSentEvent? = null
    private val logContext = logContextFactory.getLogContext(
        "SingleMessageSSEListener", LogLevel.Debug, "--------------------------------------------------"
    )

    suspend fun onRequest(subscriptionUrl: String): SSEResponseStatus {
        // The caller stays suspended until onMessage, onClosed or onRetryError resumes it.
        return suspendCoroutine { continuation ->
            val resumed = AtomicBoolean(false)
            val request = Request.Builder().url(subscriptionUrl).build()

            eventSource = OkSse().newServerSentEvent(request, object : ServerSentEvent.Listener {
                override fun onClosed(sse: ServerSentEvent?) {
                    logContext.log("onClosed ${sse?.request()?.url}")
                    // Unlike the other callbacks, this one also requires the caller's coroutine to
                    // still be active before it resumes.
                    if (continuation.context.isActive && resumed.compareAndSet(false, true))
                        continuation.resume(SSEResponseStatus.OnClosed)
                }

                override fun onComment(sse: ServerSentEvent?, s: String?) {
                    logContext.log("onComment ${sse?.request()?.url} : $s")
                }

                override fun onMessage(sse: ServerSentEvent?, id: String, event: String, message: String) {
                    logContext.log("onMessage ${sse?.request()?.url} : $message")
                    if (resumed.compareAndSet(false, true))
                        continuation.resume(buildStatus(id, event, message))
                    // The stream is closed after its first message, so one subscription yields one
                    // message.
                    sse?.close()
                }

                override fun onOpen(sse: ServerSentEvent?, response: Response?) {
                    logContext.log("onOpen ${sse?.request()?.url} : ${response?.message}")
                }

                override fun onPreRetry(sse: ServerSentEvent?, originalRequest: Request): Request {
                    logContext.log("onPreRetry ${originalRequest.url}")
                    // A retry, if the library makes one, reuses the original request unchanged.
                    return originalRequest
                }

                override fun onRetryError(sse: ServerSentEvent?, throwable: Throwable?, response: Response?): Boolean {
                    logContext.log("onRetryError ${sse?.request()?.url} : ${throwable?.message}")
                    if (resumed.compareAndSet(false, true))
                        // A null throwable or message gives an error status with empty text.
                        continuation.resume(SSEResponseStatus.OnError(throwable?.message.orEmpty()))
                    return false
                }

                override fun onRetryTime(sse: ServerSentEvent?, milliseconds: Long): Boolean {
                    return false
                }
            })
        }
    }

    fun closeSseConnection() {
        eventSource?.close()
    }

    /**
     * A message such as "{}" gives OnSuccess wrapping id, event and message. An empty message
     * gives OnError carrying that empty string.
     */
    private fun buildStatus(id: String, event: String, message: String): SSEResponseStatus {
        return if (message.isNotEmpty()) {
            SSEResponseStatus.OnSuccess(SSEResponse(id, event, message))
        } else {
            SSEResponseStatus.OnError(message)
        }
    }
}
