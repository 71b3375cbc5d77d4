/*
 * Holds a repository call's outcome as either Success with data of type T or one of four Error
 * cases that mirror RepositoryError. mapError converts only the request error type and keeps every
 * other case's payload.
 */
package com.ixvaza.cps.repository.core

import com.ixvaza.cps.apiclient.responseAdapter.IOFailureReason

sealed class RepositoryResponse<out E : Any, out T : Any> {

    /**
     * Open only so that Event can extend it with Unit as its data.
     */
    open class Success<out E : Any, out T : Any>(val data: T) : RepositoryResponse<E, T>() {
        override fun toString(): String {
            return "RepositoryResponse.Success: $data"
        }

        /**
         * A successful response that carries no data.
         */
        class Event<out E : Any> : Success<E, Unit>(Unit)
    }


    /**
     * S stands in for the success type, so through covariance an error value fits a
     * RepositoryResponse with any T.
     */
    sealed class Error<out E : Any, out S : Any> : RepositoryResponse<E, S>() {

        class Authentication<out E : Any, out S : Any> : Error<E, S>() {
            override fun toString(): String = "RepositoryResponse.Error.Authentication"
        }

        data class Request<out E : Any, out S : Any>(val error: E) : Error<E, S>() {
            override fun toString(): String = "RepositoryResponse.Error.Request: $error"
        }

        data class Response<out E : Any, out S : Any>(val message: String?) : Error<E, S>() {
            override fun toString(): String = "RepositoryResponse.Error.Response: $message"
        }

        data class IO<out E : Any, out S : Any>(val reason: IOFailureReason) : Error<E, S>() {
            override fun toString(): String = "RepositoryResponse.Error.IO: $reason"

            companion object {
                fun <E : Any, S : Any> connectionError(): IO<E, S> = IO(IOFailureReason.ConnectionError)
                fun <E : Any, S : Any> other(): IO<E, S> = IO(IOFailureReason.Other)
                fun <E : Any, S : Any> timeout(): IO<E, S> = IO(IOFailureReason.Timeout)
            }
        }
    }

    /**
     * Each case is rebuilt because the existing value is typed with the old E. mapFn runs only for
     * Request, and an Event comes back as a plain Success holding Unit.
     */
    suspend fun <EOut : Any> mapError(mapFn: suspend (E) -> EOut): RepositoryResponse<EOut, T> {
        return when (this) {
            is Success -> Success(data)
            is Error.Authentication -> Error.Authentication()
            is Error.Request -> Error.Request(mapFn(error))
            is Error.Response -> Error.Response(message)
            is Error.IO -> Error.IO(reason)
        }
    }
}
