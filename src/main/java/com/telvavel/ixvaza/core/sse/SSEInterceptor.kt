/*
 * Turns a marked request into a one-shot server-sent-event exchange. Requests with a non-empty
 * SSE_REQUEST header have that header removed and are sent. A successful reply body is read as
 * JSON holding a subscriptionUrl. SingleMessageSSEListener then opens that stream, and its single
 * outcome replaces the response body. Requests without the header, or with an empty one, pass
 * through unchanged.
 */
package com.telvavel.ixvaza.core.sse

import com.telvavel.ixvaza.core.sse.response.SSEResponseStatus
import com.telvavel.ixvaza.core.sse.util.sseUrlToString
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class SSEInterceptor(
    private val singleMessageSSEListener: SingleMessageSSEListener
) : Interceptor {

    companion object {
        const val SSE_REQUEST = "SSE_REQUEST"
        const val SUBSCRIPTION_URL = "subscriptionUrl"
        /**
         * Content type given to the bodies built from the listener's message or error text.
         */
        val APPLICATION_JSON: MediaType = "application/json; charset=utf-8".toMediaType()
    }
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // An absent or empty header skips this block, and the request goes on unchanged at the
        // final proceed call.
        request.header(SSE_REQUEST)?.let { header ->
            if (header.isNotEmpty()) {
                // The marker header is stripped so that only the real request goes to the server.
                request = request.newBuilder()
                    .removeHeader(SSE_REQUEST)
                    .build()

                var response = chain.proceed(request)
                // Unsuccessful responses skip the SSE step and are returned with their own code
                // and body.
                if (response.isSuccessful) {
                    // onRequest suspends until the stream reports, so this blocks the calling
                    // OkHttp thread until an outcome arrives.
                    runBlocking {
                        try {
                            // Reading the stream consumes the original body, so each branch below
                            // builds a response with a new body.
                            val urlJson = response.body?.byteStream()?.let { sseUrlToString(it) }
                            // A body that is not a JSON object, or has no subscriptionUrl, throws
                            // here and falls into the catch.
                            val subcriptionUrl = JsonParser.parseString(urlJson)
                                .asJsonObject.get(SUBSCRIPTION_URL)
                                .asString
                            when (val status = singleMessageSSEListener.onRequest(subcriptionUrl)) {
                                is SSEResponseStatus.OnSuccess -> {
                                    response = response.newBuilder()
                                        .body(status.sseResponse.message.toResponseBody(APPLICATION_JSON))
                                        .build()
                                }
                                is SSEResponseStatus.OnError -> {
                                    response = response.newBuilder().code(500)
                                        .body(status.errorResponse.toResponseBody(APPLICATION_JSON))
                                        .build()
                                }
                                is SSEResponseStatus.OnClosed -> {
                                    // On close the reply carries the same JSON text that was read,
                                    // with the original content type.
                                    response = response.newBuilder()
                                        .body(urlJson?.toResponseBody(response.body?.contentType()))
                                        .build()
                                }
                            }
                        } catch (ex: Exception) {
                            // Any failure becomes a 500, and the listener's open stream is closed
                            // so it does not linger.
                            response = response.newBuilder().code(500).build()
                            singleMessageSSEListener.closeSseConnection()
                        }
                    }
                }
                // A refused request answers as the server did; it is not sent again.
                return response
            }
        }
        return chain.proceed(request)
    }
}
