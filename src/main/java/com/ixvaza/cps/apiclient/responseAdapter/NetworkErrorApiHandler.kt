/*
 * Maps failures into NetworkResponse.Error values: NetworkResponseCall passes unsuccessful HTTP
 * replies to one overload and transport exceptions to the other.
 */
package com.ixvaza.cps.apiclient.responseAdapter

import okhttp3.ResponseBody
import retrofit2.Converter

interface NetworkErrorApiHandler {
    fun <E : Any, S : Any> handleError(errorBodyConverter: Converter<ResponseBody, E>, httpStatusCode: Int, errorBody: ResponseBody?): NetworkResponse.Error<E, S>

    fun <E : Any, S : Any> handleError(throwable: Throwable): NetworkResponse.Error<E, S>
}
