/*
 * Retrofit CallAdapter that makes Retrofit parse bodies as successType and wraps each Call in a
 * NetworkResponseCall, which receives the error converter, the error handler and the status code
 * key.
 */
package com.telvavel.ixvaza.responseAdapter

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

class NetworkResponseAdapter<E : Any, S : Any>(
    private val successType: Type,
    private val errorBodyConverter: Converter<ResponseBody, E>,
    private val networkErrorApiHandler: NetworkErrorApiHandler,
    private val statusCodeKey: String
) : CallAdapter<S, Call<NetworkResponse<E, S>>> {


    override fun responseType(): Type = successType


    override fun adapt(call: Call<S>): Call<NetworkResponse<E, S>> {
        return NetworkResponseCall(call, errorBodyConverter, networkErrorApiHandler, statusCodeKey)
    }
}
