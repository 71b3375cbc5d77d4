/*
 * Wraps a list of OkHttp interceptors supplied by the consumer.
 */
package com.ixvaza.cps.apiclient.config

import okhttp3.Interceptor

class ConsumerInterceptors(
    val interceptors: List<Interceptor>
)
