/*
 * OkHttp interceptor that sets each listed header to the current value on every outgoing request,
 * replacing any existing value. When value is null or empty, no header is added. Because value is
 * open and mutable, it can change between requests.
 */
package com.telvavel.ixvaza.core

import okhttp3.Interceptor
import okhttp3.Response

open class HeaderInterceptor(private val headerNames: List<String>, open var value: String? = null) :
    Interceptor {
    constructor(headerName: String, value: String? = null) : this(listOf(headerName), value)

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        headerNames.forEach {
            val headerValue = value
            if (!headerValue.isNullOrEmpty()) {
                requestBuilder.header(it, headerValue)
            }
        }
        val request = requestBuilder.method(original.method, original.body).build()
        return chain.proceed(request)
    }
}
