/*
 * Maps failed HTTP responses and thrown exceptions to NetworkResponse.Error values, logging
 * through a debug-level log context. A 401 becomes Authentication without reading the body. Other
 * codes convert the error body with the given converter into ApiError, and a missing, empty or
 * unconvertible body becomes BadResponse. Throwables are sorted into timeout, connection error or
 * other.
 */
package com.telvavel.ixvaza.core

import com.telvavel.ixvaza.responseAdapter.NetworkErrorApiHandler
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.logger.context.LogContext
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel

import java.io.IOException
import java.net.SocketTimeoutException

import okhttp3.ResponseBody

import retrofit2.Converter

class DefaultNetworkErrorApiHandler(aLogContextFactory: LogContextFactory) : NetworkErrorApiHandler {
    private val logContext: LogContext = aLogContextFactory.getLogContext(
        "DefaultNetworkErrorHandler",
        LogLevel.Debug
    )

    override fun <E : Any, S> handleError(
        converter: Converter<ResponseBody, E>,
        httpCode: Int,
        errorBody: ResponseBody?
    ): NetworkResponse.Error<E, S> {
        return when (httpCode) {
            401 -> {
                NetworkResponse.Error.Authentication()
            }
            else -> {
                try {
                    convertErrorBody(errorBody, converter)
                } catch (e: InvalidErrorBodyException) {
                    logContext.log(LogLevel.Error, e.stackTraceToString())
                    NetworkResponse.Error.BadResponse(e.message)
                }
            }
        }
    }

    private fun <E : Any, S> convertErrorBody(
        responseBodyError: ResponseBody?,
        converter: Converter<ResponseBody, E>
    ): NetworkResponse.Error.ApiError<E, S> {
        logContext.log(LogLevel.Info, "api error")

        // OkHttp reports -1 when the length is unknown, so only a known zero length is rejected
        // here; an empty body of unknown length reaches the converter.
        if (responseBodyError == null || responseBodyError.contentLength() == 0L) {
            logContext.log(LogLevel.Error, "error length is 0")
            throw InvalidErrorBodyException()
        } else {
            try {
                // A null conversion result and any converter exception both end as
                // InvalidErrorBodyException; the catch also rethrows the one raised inside this
                // try.
                return converter.convert(responseBodyError)?.let {
                    NetworkResponse.Error.ApiError<E, S>(it)
                } ?: throw InvalidErrorBodyException()
            } catch (e: Exception) {
                logContext.start(LogLevel.Error) {
                    log("convert exception")
                    withChild {
                        log(e.message ?: "")
                    }
                    withChild {
                        log(e.stackTraceToString())
                    }
                }
                throw InvalidErrorBodyException()
            }
        }
    }

    override fun <E : Any, S> handleError(throwable: Throwable): NetworkResponse.Error<E, S> {
        logContext.log(LogLevel.Error, throwable.stackTraceToString())
        // SocketTimeoutException is tested first because it is a subclass of IOException; swapping
        // the branches would report timeouts as connection errors.
        return when (throwable) {
            is SocketTimeoutException -> NetworkResponse.Error.IOFailure.timeout()
            is IOException -> NetworkResponse.Error.IOFailure.connectionError()
            else -> NetworkResponse.Error.IOFailure.other()
        }
    }

    private class InvalidErrorBodyException : RuntimeException()

}
