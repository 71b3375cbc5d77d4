/*
 * Sealed result with three variants: an error carrying E, a success carrying T, and loading with
 * no data. Every variant keeps both type parameters, and each overrides toString for readable
 * logging.
 */
package talneza

sealed class OperationResult<E, T> {


    open class ErrorResult<E, T>(val error: E) : OperationResult<E, T>() {

        override fun toString(): String {
            return "Operation Error: $error"
        }
    }

    open class SuccessResult<E, T>(val value: T) : OperationResult<E, T>() {

        class EmptySuccessResult<E> : SuccessResult<E, Unit>(Unit)

        override fun toString(): String {
            return "Operation Success: $value"
        }
    }

    class LoadingResult<E, T> : OperationResult<E, T>() {

        override fun toString(): String {
            return "Operation Loading"
        }
    }
}
