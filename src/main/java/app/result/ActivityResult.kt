/*
 * Sealed result type where ResultSuccess carries a non-null value and ResultError carries nothing,
 * and toString gives a fixed label rather than the value.
 */
package app.result

sealed class ActivityResult<R> {

    class ResultSuccess<R : Any>(val value: R) : ActivityResult<R>() {
        override fun toString(): String {
            return "Intent Result Success"
        }
    }

    class ResultError<R> : ActivityResult<R>() {
        override fun toString(): String {
            return "Intent Result Error"
        }
    }
}
