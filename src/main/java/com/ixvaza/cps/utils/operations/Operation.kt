/*
 * A sealed hierarchy for the three states of an operation: Loading, Success carrying a T, and
 * Error carrying an E.
 */
package com.ixvaza.cps.utils.operations

/**
 * Used to represent the state of an operation.
 */
sealed class Operation<E, T> {
    open class Success<E, T>(val value: T) : Operation<E, T>() {
        /**
         * Event fixes T to Unit for successes without a payload; `is Operation.Success` checks
         * also match it.
         */
        class Event<E> : Success<E, Unit>(Unit)

        override fun toString(): String {
            return "Operation Success: $value"
        }
    }

    open class Error<E, T>(val error: E) : Operation<E, T>() {

        override fun toString(): String {
            return "Operation Error: $error"
        }
    }

    class Loading<E, T> : Operation<E, T>() {
        override fun toString(): String {
            return "Operation Loading"
        }

    }
}
