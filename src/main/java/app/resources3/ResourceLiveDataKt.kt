/*
 * Extension helpers for LiveData that carries Resource values. One group writes loading, present,
 * absent and error states: post* functions use postValue and set* functions assign value directly,
 * so only post* suits background threads, and the IfChanged variants skip a write equal to the
 * current value. A second group chains transformations that run a caller's function only on
 * present data and pass every other state on through mapNotPresent. A third converts a Resource
 * into an OperationResult, checking present, then error, then loading. Results built on
 * MediatorLiveData receive upstream values only while they have an active observer themselves.
 */
@file:JvmName("ResourceLiveDataKt")

package app.resources3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.core.RepositoryErrorType
import talneza.OperationResult
import results.ApiFailure
import results.Resource
import results.ResourceError
import results.ResourceError.ErrorCode

/**
 * value does not yet reflect a postValue that is still pending, so the check compares against the
 * last applied value, not the last posted one.
 */
fun <T> MutableLiveData<T>.postIfChanged(data: T) {
    if (value != data) postValue(data)
}

fun <T> MutableLiveData<Resource<T>>.postUninitializedIfChanged() {
    postIfChanged(Resource.loading())
}

fun <T> MutableLiveData<Resource<T>>.postUninitialized() {
    postValue(Resource.loading())
}

fun <T> MutableLiveData<Resource<T>>.postSuccess(data: T) {
    postValue(Resource.present(data))
}

/**
 * The in-projection lets a LiveData typed for any supertype of Resource<T> accept this write;
 * setErrorKind and setSuccess use it the same way.
 */
fun <T> MutableLiveData<in Resource<T>>.postAbsentIfChanged() {
    postIfChanged(Resource.uninitialized<T>())
}

fun <T> LiveData<Resource<T>>.unwrapPresent(): LiveData<T> {
    // Only present values are copied across. Loading and error states are dropped, so observers
    // keep the last data, and nothing is emitted until the first present state arrives.
    val mutliplex = MediatorLiveData<T>()
    mutliplex.addSource(this) { resource ->
        if (resource.isPresent) {
            mutliplex.value = resource.data
        }
    }
    return mutliplex
}

fun <T> MutableLiveData<Resource<T>>.setError(error: RepositoryErrorLegacy) {
    value = Resource.errorWithTitle(error.message, error.details)
}

fun <T> MutableLiveData<in Resource<T>>.setErrorKind(error: ErrorCode) {
    value = Resource.error(error)
}

fun <T> MutableLiveData<Resource<T>>.setErrorDetails(error: ResourceError) {
    value = Resource.error(error.code, error.details)
}

fun <T> MutableLiveData<T>.setIfChanged(data: T) {
    // Equality is by equals, so an equal but distinct instance is not sent again.
    if (value != data) value = data
}

fun <T> MutableLiveData<Resource<T>>.setUninitializedIfChanged() {
    setIfChanged(Resource.loading())
}

fun <T> MutableLiveData<Resource<T>>.setUninitialized() {
    value = Resource.loading()
}

fun <T> MutableLiveData<Resource<T>>.setLoading() {
    value = Resource.loading()
}

fun <T> MutableLiveData<in Resource<T>>.setSuccess(data: T) {
    value = Resource.present(data)
}

fun <T> MutableLiveData<Resource<T>>.setAbsentIfChanged() {
    setIfChanged(Resource.uninitialized())
}

/** Map LiveData<Resource<T>> to LiveData<Resource<E>> whenever the resource is present. */
fun <E, T> LiveData<Resource<T>>.switchMapPresent(map: (T) -> LiveData<Resource<E>>?): LiveData<Resource<E>> {
    // switchMap drops its previous inner source whenever upstream emits, so only the LiveData
    // built for the newest present data feeds the result.
    return Transformations.switchMap(this) { resource ->
        when {
            // When map returns null, the result keeps its last value with no source until upstream
            // emits again.
            resource.isPresent -> map(resource.data)
            else -> MutableLiveData<Resource<E>>().apply {
                value = resource.mapNotPresent()
            }
        }
    }
}

/**
 * Same as [switchMapPresent], but uses a [MediatorLiveData] to flatten
 * the result.
 */
fun <E, T> LiveData<Resource<T>>.flatMapPresent(map: (T) -> LiveData<Resource<E>>?): MutableLiveData<Resource<E>> {
    val result = MediatorLiveData<Resource<E>>()
    val chain = switchMapPresent(map)
    // Re-emitting through a MediatorLiveData gives callers a MutableLiveData that they can also
    // write to directly.
    result.addSource(chain) { r -> result.value = r }
    return result
}

fun <T, E> LiveData<Resource<T>>.onPresent(fn: (T) -> Unit): MutableLiveData<Resource<E>> {
    val result = MediatorLiveData<Resource<E>>()
    result.addSource(this) { resource ->
        when {
            // The result is not written for present data; fn only runs, so observers see present
            // states only if fn writes somewhere itself.
            resource.isPresent -> fn(resource.data)
            else -> result.value = resource.mapNotPresent()
        }
    }
    return result
}

fun <T, E> LiveData<Resource<T>>.onPresentWithTarget(fn: (T, MutableLiveData<Resource<E>>) -> Unit): MutableLiveData<Resource<E>> {
    val result = MediatorLiveData<Resource<E>>()
    result.addSource(this) { resource ->
        when {
            // fn receives the result LiveData itself, so fn decides what present data turns into.
            resource.isPresent -> fn(resource.data, result)
            else -> result.value = resource.mapNotPresent()
        }
    }
    return result
}

fun <E, T> LiveData<Resource<T>>.mapToResourceState(
    mapUninitalized: () -> OperationResult<E, T>,
    mapError: (error: ResourceError) -> OperationResult<E, T>
): LiveData<OperationResult<E, T>> {
    return Transformations.map(this) { resource ->
        resource.toResourceState(mapUninitalized, mapError)
    }
}

fun <E, T> Resource<T>.toResourceState(
    mapUninitalized: () -> OperationResult<E, T>,
    mapError: (error: ResourceError) -> OperationResult<E, T>
): OperationResult<E, T> {
    // Checks run in the order present, error, loading; a resource that matches none of them is
    // handed to mapUninitalized.
    return when {
        this.isPresent -> OperationResult.SuccessResult(value = this.data)
        this.isError -> mapError(error)
        this.isLoading -> OperationResult.LoadingResult()
        else -> mapUninitalized()
    }
}

fun <T> LiveData<Resource<T>>.mapToResourceBase(): LiveData<OperationResult<ApiFailure, T>> {
    return Transformations.map(this) { resource ->
        resource.toResourceBase()
    }
}

fun <T> Resource<T>.toResourceBase(): OperationResult<ApiFailure, T> {
    // The uninitialized state becomes UnspecifiedFailure. An error becomes IOFailure, with the
    // error's message as details (null turned into an empty string) and its details as title.
    return this.toResourceState(
        { OperationResult.ErrorResult(ApiFailure.UnspecifiedFailure) },
        { errorResource ->
            OperationResult.ErrorResult(
                ApiFailure.IOFailure(
                    details = errorResource.message.orEmpty(),
                    title = errorResource.details
                )
            )
        }
    )
}

fun <T> LiveData<Resource<T>>.mapToErrorLiveData(): LiveData<ResourceError> {
    val mediator = MediatorLiveData<ResourceError>()
    mediator.addSource(this) {
        // Only error states are forwarded, so this LiveData keeps holding the most recent error
        // even after the source recovers.
        if (it.isError) {
            mediator.value = it.error
        }
    }
    return mediator
}

/**
 * Reads the current value without observing it; a LiveData that has no value yet gives false.
 */
fun <T> LiveData<Resource<T>>.isLoading() = this.value?.isLoading ?: false

fun <T> LiveData<Resource<T>>.isPresent() = this.value?.isPresent ?: false

/**
 * The same checks as [isLoading] and [isPresent], for callers that read them as properties.
 */
val <T> LiveData<Resource<T>>.isLoading: Boolean
    /**
     * A Boolean property named isLoading keeps that name for its JVM getter, which would clash
     * with the isLoading() function, so the getter is renamed; isPresent is handled the same way.
     */
    @JvmName("isLoadingNow") get() = isLoading()

val <T> LiveData<Resource<T>>.isPresent: Boolean
    @JvmName("isPresentNow") get() = isPresent()

fun <T> LiveData<Resource<T>>.mapToIsLoading(): LiveData<Boolean> {
    return Transformations.map(this) { resource ->
        resource.isLoading
    }
}

/** Map every LiveData<Resource<T>> value through [Resource.flatMap]. */
fun <T, E> LiveData<Resource<T>>.flatMapResource(fn: (T) -> Resource<E>): MediatorLiveData<Resource<E>> {
    val result = MediatorLiveData<Resource<E>>()
    // Unlike mapPresent, every state, not only present ones, goes through flatMap.
    result.addSource(this) { resource -> result.value = resource.flatMap(fn) }
    return result
}

fun <T, E> LiveData<Resource<T>>.mapPresent(fn: (T) -> E): MutableLiveData<Resource<E>> {
    val result = MediatorLiveData<Resource<E>>()
    // Example: with fn = { it.size }, present(listOf(1, 2)) becomes present(2), while a loading or
    // error state is forwarded through mapNotPresent without calling fn.
    result.addSource(this) { resource ->
        if (resource.isPresent) {
            result.value = Resource.present(fn(resource.data))
        } else {
            result.value = resource.mapNotPresent()
        }
    }
    return result
}

fun <T, E> LiveData<Resource<T>>.onPresentOrAbsent(ifAbsentAction: () -> Unit, fn: (T, MutableLiveData<Resource<E>>) -> Unit): MutableLiveData<Resource<E>> {
    val result = MediatorLiveData<Resource<E>>()
    result.addSource(this) { resource ->
        when {
            resource.isPresent -> fn(resource.data, result)
            else -> {
                // Runs for every non-present state, loading and error included, and before the
                // result is updated.
                ifAbsentAction()
                result.value = resource.mapNotPresent()
            }
        }
    }
    return result
}

fun <T> MutableLiveData<Resource<T>>.postError(error: RepositoryErrorLegacy) {
    when (error.type) {
        // Only the conflict type gets the distinct ErrorCode.Conflicted; every other type goes
        // through errorWithTitle with the same message and details.
        RepositoryErrorType.OperationIsConflicted ->
            postValue(Resource.error(ErrorCode.Conflicted, error.message, error.details))
        else ->
            postValue(Resource.errorWithTitle(error.message, error.details))
    }
}

fun <T> MutableLiveData<Resource<T>>.postErrorMessage(error: String) {
    postValue(Resource.errorWithDetails(error))
}

/**
 * Like onPresent, but fn runs only when the present data differs from the last present data it
 * ran for; a non-present state clears that memory.
 */
fun <T, E> LiveData<Resource<T>>.onPresentChanged(fn: (T) -> Unit): MutableLiveData<Resource<E>> {
    val result = MediatorLiveData<Resource<E>>()
    // Captured once for each returned LiveData, so each call to onPresentChanged keeps its own
    // memory.
    var last: Resource<T>? = null
    result.addSource(this) { resource ->
        if (resource.isPresent) {
            // Example: present(A) runs fn(A); a second present(A) is skipped; loading clears last
            // and is forwarded; the next present(A) runs fn(A) again. Data is compared with
            // equals.
            if (last == null || last!!.data != resource.data) fn(resource.data)
            last = resource
        } else {
            last = null
            result.value = resource.mapNotPresent()
        }
    }
    return result
}
