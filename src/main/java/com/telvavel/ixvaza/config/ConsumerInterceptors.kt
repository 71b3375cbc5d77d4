/*
 * Carries a list of OkHttp interceptors as one value.
 */
package com.telvavel.ixvaza.config

import okhttp3.Interceptor

class ConsumerInterceptors(val interceptors: List<Interceptor>)
