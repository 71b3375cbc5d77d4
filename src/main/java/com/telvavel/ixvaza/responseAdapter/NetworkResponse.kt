/*
 * Sealed result of a network call, where E is the error body type and S is the success type.
 * Success carries the parsed body, and Error splits into a converted API error body, an I/O
 * failure reason, an authentication failure and a bad response with an optional message.
 */
package com.telvavel.ixvaza.responseAdapter

sealed class NetworkResponse<out E, out S> {
    data class Success<out E,out S : Any>(val data: S) : NetworkResponse<E, S>() {
        companion object {
            /**
             * Builds a Success carrying Unit for calls whose body is not needed.
             */
            fun <E> event() = Success<E, Unit>(Unit)
        }
    }

    sealed class Error<out E,out S> : NetworkResponse<E, S>() {
        data class ApiError<out E : Any,out S>(val error: E) : Error<E, S>()
        data class IOFailure<out E,out S>(val reason: IOFailureReason) : Error<E, S>() {
            companion object {
                fun <E,S> connectionError() = IOFailure<E, S>(IOFailureReason.ConnectionError)
                fun <E,S> timeout() = IOFailure<E, S>(IOFailureReason.Timeout)
                fun <E,S> other() = IOFailure<E, S>(IOFailureReason.Other)
            }
        }

        class Authentication<out E,out S> : Error<E, S>()
        data class BadResponse<out E,out S>(val message: String?) : Error<E, S>()
    }
}
