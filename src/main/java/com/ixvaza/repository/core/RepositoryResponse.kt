/*
 * Models the outcome of a repository call as either a Success carrying data of type T or one of
 * four Error kinds, where E is the type of a request-specific error. Only Error.Request holds an E
 * value. mapError can therefore change E by transforming that one payload and copying every other
 * case as it is.
 */
package com.ixvaza.repository.core

import com.telvavel.ixvaza.responseAdapter.IOFailureReason

sealed class RepositoryResponse<E, T> {

    open class Success<E, T>(val data: T) : RepositoryResponse<E, T>() {
        /**
         * Event is a Success whose data is Unit, for calls that succeed without returning a value.
         */
        class Event<E> : Success<E, Unit>(Unit)

        override fun toString(): String {
            return "RepositoryResponse.Success: $data"
        }
    }

    sealed class Error<E, S> : RepositoryResponse<E, S>() {

        /**
         * Authentication is a plain class without an equals override, so two instances compare
         * equal only if they are the same object.
         */
        class Authentication<E, S>() : Error<E, S>() {

            override fun toString(): String {
                return "RepositoryResponse.Error.Authentication"
            }
        }

        data class Request<E, S>(val error: E) : Error<E, S>() {

            override fun toString(): String {
                return "RepositoryResponse.Error.Request: $error"
            }
        }

        data class Response<E, S>(val message: String?) : Error<E, S>(){

            override fun toString(): String {
                return "RepositoryResponse.Error.Response: $message"
            }
        }

        data class IO<E, S>(
            val reason: IOFailureReason
        ) : Error<E, S>() {
            /**
             * These factories fix the IOFailureReason, so callers only supply the type parameters,
             * e.g. IO.timeout<MyError, User>().
             */
            companion object {
                fun <E, S> connectionError() = IO<E, S>(IOFailureReason.ConnectionError)
                fun <E, S> timeout() = IO<E, S>(IOFailureReason.Timeout)
                fun <E, S> other() = IO<E, S>(IOFailureReason.Other)
            }

            override fun toString(): String {
                return "RepositoryResponse.Error.IO: $reason"
            }
        }
    }

    /**
     * The result's type parameters are out-projected so the copied data and message fit the new E.
     * mapFn is called only for Request, so a Success or IO response passes through without
     * invoking it.
     */
    private suspend fun <EOut> mapError(mapFn: suspend (E) -> EOut): RepositoryResponse<out EOut, out T> = when (this) {
        is Success -> Success(this.data)
        is Error.Authentication -> Error.Authentication<EOut, T>()
        is Error.Request -> Error.Request<EOut, T>(mapFn(this.error))
        is Error.Response -> Error.Response<EOut, T>(this.message)
        is Error.IO -> Error.IO<EOut, T>(this.reason)
    }
}
