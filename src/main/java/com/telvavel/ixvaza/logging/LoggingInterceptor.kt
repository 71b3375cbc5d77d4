/*
 * An OkHttp interceptor that copies each request and response into Request and Response records
 * for the shared NetworkMessageLogger and also writes them, with headers, to a debug log context.
 * The request body is written into a separate buffer before the call proceeds. The response body
 * is peeked by cloning its source's buffer, so the body downstream code reads is not consumed.
 * Credential headers are masked only in the debug log output.
 */
package com.telvavel.ixvaza.logging

import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import java.nio.charset.Charset
import okhttp3.Interceptor
import okio.Buffer

class LoggingInterceptor(
    private val networkMessageLogger: NetworkMessageLogger,
    aLogContextFactory: LogContextFactory
) : Interceptor {

    private val UTF8 = Charset.forName("UTF-8")
    private val mLogger = aLogContextFactory.getLogContext(TAG, LogLevel.Debug)
    /**
     * Byte limit for copying the request body and for how much of the response body is loaded for
     * logging.
     */
    private val MAX_BUFFER_SIZE = 1000000L


    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {

        val request = chain.request()
        val requestHeaders = chain.request().headers

        val requestBody = request.body

        val requestBuffer = Buffer()
        if (requestBody != null) {
            // OkHttp reports an unknown length as -1, so a body of unknown length is also copied
            // in full.
            if (requestBody.contentLength() < MAX_BUFFER_SIZE) {
                requestBody.writeTo(requestBuffer)
            } else {

                requestBuffer.write("body too long...".toByteArray(Charsets.UTF_8))
            }
        }

        val requestContentType = requestBody?.contentType()
        // charset(UTF8) falls back to UTF-8 when the content type names no charset.
        var requestContentCharset = if (requestContentType != null) {
            requestContentType.charset(UTF8)
        } else {
            UTF8
        }

        // readString consumes what it reads, so a clone is read and the original buffer stays
        // untouched.
        val networkRequest = Request(
            request.url.toString(),
            requestBuffer.clone().readString(requestContentCharset!!),
            request.method
        )

        networkMessageLogger.log(networkRequest)

        mLogger.start("Intercept " + networkRequest.url) {
            for (i in 0 until requestHeaders.size) {
                withChild {
                    log("with header: " + requestHeaders.name(i) + " " + headerValueForLog(requestHeaders.name(i), requestHeaders.value(i)))
                }
            }

            withChild {
                log("with body: " + networkRequest.body)
            }
        }


        // The failure is logged and then rethrown, so callers still receive the same exception.
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            mLogger.log("<-- HTTP FAILED: $e")
            throw e
        }

        val responseBody = response.body
        val responseHeaders = response.headers

        val responseBodySource = responseBody?.source()
        // Loads at least MAX_BUFFER_SIZE bytes into the source's buffer, or the whole body if
        // shorter, without consuming them from the source.
        responseBodySource?.request(MAX_BUFFER_SIZE)

        val responseBodyBuffer = responseBodySource?.buffer()
        // Without a response content type the request's charset is kept
        val responseContentType = responseBody?.contentType()
        if (responseContentType != null) {
            requestContentCharset = responseContentType.charset(UTF8)
        }

        if (responseBody != null)
            // Bodies with zero or unknown (-1) length are skipped entirely, so neither the status
            // code nor the headers get logged for them.
            if (responseBody.contentLength() > 0) {
                // Only the bytes already buffered are read, so a body longer than that is logged
                // cut short.
                val networkResponse = Response(
                    response.request.url.toString(),
                    response.code,
                    responseBodyBuffer?.clone()!!.readString(requestContentCharset!!)
                )

                networkMessageLogger.log(networkResponse)

                mLogger.start("Intercept " + networkResponse.url) {
                    for (i in 0 until responseHeaders.size) {
                        withChild {
                            log("with header: " + responseHeaders.name(i) + " " + headerValueForLog(responseHeaders.name(i), responseHeaders.value(i)))
                        }
                    }

                    withChild {
                        log("with httpCode: " + networkResponse.httpCode)
                    }
                    withChild {
                        log("with response body: " + networkResponse.body)
                    }
                }
            }

        return response
    }

    private fun headerValueForLog(name: String, value: String): String {
        // Names match case-insensitively, so "authorization" is masked too; every other header is
        // logged unchanged.
        return if (REDACTED_HEADERS.any { it.equals(name, ignoreCase = true) }) "██" else value
    }

    private companion object {
        const val TAG = "LoggingInterceptor"
        val REDACTED_HEADERS = listOf("Authorization", "Proxy-Authorization", "Cookie", "Set-Cookie")
    }
}
