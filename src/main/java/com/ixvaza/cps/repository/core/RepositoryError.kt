/*
 * Models the ways a repository call can fail as a sealed hierarchy. Only Request carries a
 * repository-specific error of type E. The other cases hold an optional message, an
 * IOFailureReason, or nothing, and IO's companion builds one instance per named reason.
 */
package com.ixvaza.cps.repository.core

import com.ixvaza.cps.apiclient.responseAdapter.IOFailureReason

sealed class RepositoryError<E : Any> {

    /**
     * A plain class with no fields, so equality between two instances falls back to identity.
     */
    class Authentication<E : Any> : RepositoryError<E>() {
        override fun toString(): String = "RepositoryError.Authentication"
    }

    data class Request<E : Any>(val error: E) : RepositoryError<E>() {
        override fun toString(): String = "RepositoryError.Request: $error"
    }

    data class Response<E : Any>(val message: String?) : RepositoryError<E>() {
        override fun toString(): String = "RepositoryError.Response: $message"
    }

    data class IO<E : Any>(val reason: IOFailureReason) : RepositoryError<E>() {
        override fun toString(): String = "RepositoryError.IO: $reason"

        companion object {
            fun <E : Any> connectionError(): IO<E> = IO(IOFailureReason.ConnectionError)
            fun <E : Any> other(): IO<E> = IO(IOFailureReason.Other)
            fun <E : Any> timeout(): IO<E> = IO(IOFailureReason.Timeout)
        }
    }
}
