/*
 * Wraps a value that may be loading, present, failed or not yet started, so callers check a flag
 * before reading data or error. Instances come only from the companion factories, and flatMap
 * chains a present value into the next resource while passing the other states through.
 */
package results

class Resource<T> private constructor(
    private val state: ResourceState,
    private val _data: T? = null,
    private val _error: ResourceError? = null)
{
    private enum class ResourceState {
        Loading,
        Present,
        Uninitialized,
        Error
    }

    /**
     * Throws unless the state is Present, so check isPresent first.
     */
    val data: T
        get() {
            if (!isPresent) throw IllegalArgumentException("No se puede acceder a Data cuando no es isPresent")
            return _data!!
        }

    val error: ResourceError
        get() {
            if (!this.isError) throw IllegalArgumentException("No se puede acceder a ErrorMessage cuando no es isError")
            return _error!!
        }

    val isError: Boolean
        get() = state == ResourceState.Error

    val isLoading: Boolean
        get() = state == ResourceState.Loading

    val isPresent: Boolean
        get() = state == ResourceState.Present

    companion object {
        fun <T> errorWithDetails(details: String?) =
            Resource<T>(
                state = ResourceState.Error,
                _error = ResourceError(details)
            )

        /**
         * The title is stored as the error's message, with code Other.
         */
        fun <T> errorWithTitle(
            title: String?,
            details: String?
        ) =
            Resource<T>(
                state = ResourceState.Error,
                _error = ResourceError(
                    ResourceError.ErrorCode.Other,
                    title,
                    details
                )
            )

        fun <T> error(
            errorCode: ResourceError.ErrorCode,
            message: String? = null,
            details: String? = null
        ) = Resource<T>(
            state = ResourceState.Error,
            _error = ResourceError(
                errorCode,
                message,
                details
            )
        )

        fun <T> loading() = Resource<T>(state = ResourceState.Loading)
        fun <T> present(data: T) = Resource<T>(state = ResourceState.Present, _data = data)
        /**
         * Uninitialized has no flag of its own: it is the case where isError, isLoading and
         * isPresent are all false.
         */
        fun <T> uninitialized() = Resource<T>(state = ResourceState.Uninitialized)
    }

    /**
     * Only retypes a non-present resource; on Present the mapping lambda throws
     * IllegalStateException.
     */
    fun <E> mapNotPresent(): Resource<E> = flatMap { throw IllegalStateException("Cannot call mapNotPresent with Present state") }

    fun <E> flatMap(mapFn: (T) -> Resource<E>): Resource<E> =
        when (state) {
            ResourceState.Present -> mapFn(data)
            // Rebuilds the error for type E keeping code and details; the message is not passed
            // on, so it becomes null.
            ResourceState.Error -> error(error.code,  details = error.details)
            ResourceState.Loading -> loading()
            ResourceState.Uninitialized -> uninitialized()
        }

    /**
     * Equality covers state, error and data, so two Loading resources of different element types
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Resource<*>) {
            return false
        }

        if (state != other.state) {
            return false
        }

        if (_error != other._error) {
            return false
        }

        if (_data != other._data) {
            return false
        }

        return true
    }
}
