/*
 * Stamps one value under each of the given header names on every outgoing OkHttp request and
 * passes the rebuilt request on; value is a var read per request, so changing it affects later
 * calls.
 */
package com.ixvaza.cps.apiclient.core

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(
    private val headerNames: List<String>,
    var value: String? = null
) :
    Interceptor {

    constructor(headerName: String, value: String? = null) : this(listOf(headerName), value)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequestBuilder = request.newBuilder()

        headerNames.forEach { headerName ->
            value?.let {
                // Null or empty adds nothing; otherwise header() replaces any existing header of
                // that name.
                it.ifEmpty { null }?.let {
                    newRequestBuilder.header(headerName, it)
                }
            }
        }

        val newRequest: Request = newRequestBuilder
            .method(request.method, request.body)
            .build()

        return chain.proceed(newRequest)
    }

}
