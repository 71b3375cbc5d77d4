/*
 * Maps HTTP errors and thrown exceptions to NetworkResponse.Error values. HTTP 401 always becomes
 * Authentication. Other codes try to convert the body with the given converter, and an empty or
 * unconvertible body ends as BadResponse with the constructor's message. Throwables map to
 * timeout, connection or other IO failures.
 */
package com.ixvaza.cps.apiclient.core

import com.ixvaza.cps.apiclient.responseAdapter.NetworkErrorApiHandler
import com.ixvaza.cps.apiclient.responseAdapter.NetworkResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException
import java.net.SocketTimeoutException

class DefaultNetworkErrorApiHandler(private val badResponseMessage: String) : NetworkErrorApiHandler {
    override fun <E : Any, S : Any> handleError(converter: Converter<ResponseBody, E>, httpCode: Int, errorBody: ResponseBody?):  NetworkResponse.Error<E, S> {
        return when (httpCode) {
            // This check comes before the body is read, so a 401 body is never parsed.
            401 -> NetworkResponse.Error.Authentication()
            else -> {
                try {
                    parseErrorBody(errorBody, converter)
                } catch (e: ResponseParseException) {
                    NetworkResponse.Error.BadResponse(badResponseMessage)
                }
            }
        }
    }

    override fun <E : Any, S : Any> handleError(throwable: Throwable): NetworkResponse.Error<E, S> {
        // SocketTimeoutException must be checked first because it is itself an IOException and
        // would otherwise match the connection case.
        return when (throwable) {
            is SocketTimeoutException -> NetworkResponse.Error.IOFailure.timeout()
            is IOException -> NetworkResponse.Error.IOFailure.connectionError()
            else -> NetworkResponse.Error.IOFailure.other()
        }
    }

    private fun <E : Any, S : Any> parseErrorBody(responseBodyError: ResponseBody?, converter: Converter<ResponseBody, E>): NetworkResponse.Error.ApiError<E, S> {
        // contentLength is -1 when the length is unknown, so only a body declared empty is
        // rejected here. For example, a 500 with no body gives BadResponse.
        if(responseBodyError == null || responseBodyError.contentLength() == 0L) throw ResponseParseException()
        try {
            val responseObject = converter.convert(responseBodyError) ?: throw ResponseParseException()
            return NetworkResponse.Error.ApiError(responseObject)
        } catch(e: Exception) {
            throw ResponseParseException()
        }
    }

    private class ResponseParseException : RuntimeException()
}
