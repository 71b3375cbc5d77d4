/*
 * Retrofit call adapter that wraps each Call<S> in a NetworkResponseCall, so callers receive
 * NetworkResponse results instead of raw responses or exceptions.
 */
package com.ixvaza.cps.apiclient.responseAdapter

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

class NetworkResponseAdapter<E : Any, S : Any>(
        private val successType: Type,
        private val errorBodyConverter: Converter<ResponseBody, E>,
        private val networkErrorApiHandler: NetworkErrorApiHandler,
        private val statusCodeKey: String
) : CallAdapter<S, Call<NetworkResponse<E, S>>> {

    /**
     * Retrofit converts successful bodies to this type, the S inside NetworkResponse<E, S>.
     */
    override fun responseType() = successType

    override fun adapt(call: Call<S>): Call<NetworkResponse<E, S>> {
        return NetworkResponseCall(call, errorBodyConverter, networkErrorApiHandler, statusCodeKey)
    }

}
