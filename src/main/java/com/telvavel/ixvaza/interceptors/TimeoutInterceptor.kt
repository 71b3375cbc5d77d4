package com.telvavel.ixvaza.interceptors

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets a request set its own timeouts, in seconds, through the CONNECT_TIMEOUT, READ_TIMEOUT and
 * WRITE_TIMEOUT headers. The headers are stripped so they never reach the server; a request
 * without them keeps the client's timeouts.
 */
class TimeoutInterceptor : Interceptor {

    companion object {
        const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        const val READ_TIMEOUT = "READ_TIMEOUT"
        const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var timedChain = chain
        request.header(CONNECT_TIMEOUT)?.toIntOrNull()?.let {
            timedChain = timedChain.withConnectTimeout(it, TimeUnit.SECONDS)
        }
        request.header(READ_TIMEOUT)?.toIntOrNull()?.let {
            timedChain = timedChain.withReadTimeout(it, TimeUnit.SECONDS)
        }
        request.header(WRITE_TIMEOUT)?.toIntOrNull()?.let {
            timedChain = timedChain.withWriteTimeout(it, TimeUnit.SECONDS)
        }
        return timedChain.proceed(
            request.newBuilder()
                .removeHeader(CONNECT_TIMEOUT)
                .removeHeader(READ_TIMEOUT)
                .removeHeader(WRITE_TIMEOUT)
                .build()
        )
    }
}
