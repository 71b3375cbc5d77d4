/*
 * Turns a thrown exception, or an HTTP error code with its body and converter, into a
 * NetworkResponse.Error.
 */
package com.telvavel.ixvaza.responseAdapter

import okhttp3.ResponseBody
import retrofit2.Converter

interface NetworkErrorApiHandler {
    fun <E : Any, S> handleError(throwable: Throwable): NetworkResponse.Error<E,S>
    fun <E : Any, S> handleError(errorBodyConverter: Converter<ResponseBody, E>, code: Int, errorBody: ResponseBody?): NetworkResponse.Error<E, S>
}
