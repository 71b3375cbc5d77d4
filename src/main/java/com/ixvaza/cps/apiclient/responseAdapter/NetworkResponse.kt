/*
 * Models an API call outcome as Success holding a body of type S or one of several Error kinds,
 * where E is the decoded error body type; out variance lets a narrower result stand in for a wider
 * one.
 */
package com.ixvaza.cps.apiclient.responseAdapter

sealed class NetworkResponse<out E : Any, out S : Any> {


    data class Success<E : Any, S : Any>(val data: S) : NetworkResponse<E, S>() {
        companion object {
            /**
             * Success for calls answered without a body, such as a 204.
             */
            fun <E : Any> event() = Success<E, Unit>(Unit)
        }
    }

    sealed class Error<E : Any, S : Any> : NetworkResponse<E, S>() {

        data class IOFailure<E : Any, S : Any>(val reason: IOFailureReason) : Error<E, S>() {
            companion object {
                fun <E : Any, S : Any> connectionError() = IOFailure<E, S>(IOFailureReason.ConnectionError)

                fun <E : Any, S : Any> timeout() = IOFailure<E, S>(IOFailureReason.Timeout)

                fun <E : Any, S : Any> other() = IOFailure<E, S>(IOFailureReason.Other)

            }
        }

        data class BadResponse<E : Any, S : Any>(val message: String?) : Error<E, S>()

        data class ApiError<E : Any, S : Any>(val error: E) : Error<E, S>()

        class Authentication<E : Any, S : Any> : Error<E, S>()


    }
}
