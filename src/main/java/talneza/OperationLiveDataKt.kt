/*
 * Extensions over LiveData of OperationResult: helpers that post each variant, extractors that
 * split a stream into errors, success values or a loading flag through MediatorLiveData,
 * per-variant map and switchMap operators built on Transformations, and observers that detach
 * after the first success or error. The map operators never pass a loading result to the caller's
 * lambda; they substitute a new LoadingResult or a loading LiveData instead. The
 * observeForever-based functions are not tied to a lifecycle, stay registered until their own
 * removal condition is met, and must run on the main thread.
 */
@file:JvmName("OperationLiveDataKt")

package talneza

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import kotlinx.coroutines.suspendCancellableCoroutine
import talneza.OperationResult.ErrorResult
import talneza.OperationResult.LoadingResult
import talneza.OperationResult.SuccessResult
import kotlin.coroutines.resume

/**
 * postValue may be called from any thread; observers get the value once the main thread runs the
 * posted task, and if several posts land before then only the last is delivered.
 */
fun <E, T> MutableLiveData<OperationResult<E, T>>.postError(error: E): Unit = postValue(ErrorResult(error))

fun <E, T> MutableLiveData<OperationResult<E, T>>.postLoading(): Unit = postValue(LoadingResult())

/**
 * EmptySuccessResult is a SuccessResult holding Unit, so success observers receive Unit.
 */
fun <E> MutableLiveData<OperationResult<E, Unit>>.postUnitSuccess(): Unit =
    postValue(SuccessResult.EmptySuccessResult())

fun <E, T> MutableLiveData<OperationResult<E, T>>.postSuccess(value: T): Unit = postValue(SuccessResult(value))

/**
 * Non-error results are dropped, so the output keeps the last error; for Loading, Error(e1),
 * Success(x) it emits only e1. The mediator observes the source only while it is itself observed.
 */
fun <E, T> LiveData<OperationResult<E, T>>.extractErrors(): LiveData<E> {
    return MediatorLiveData<E>().apply { addSource(this@extractErrors) { forwardError(it) } }
}

private fun <E, T> MediatorLiveData<E>.forwardError(operation: OperationResult<E, T>) {
    (operation as? ErrorResult)?.also { value = it.error }
}

/**
 * Same filtering for SuccessResult; errors and loading leave the last success value in place.
 */
fun <E, T> LiveData<OperationResult<E, T>>.extractSuccessValues(): LiveData<T> {
    return MediatorLiveData<T>().also { result -> result.addSource(this@extractSuccessValues) { result.forwardSuccess(it) } }
}

private fun <E, T> MediatorLiveData<T>.forwardSuccess(operation: OperationResult<E, T>) {
    (operation as? SuccessResult)?.also { value = it.value }
}

/**
 * Every result produces a flag: true for LoadingResult, false for both success and error.
 */
fun <E, T> LiveData<OperationResult<E, T>>.mapLoading(): LiveData<Boolean> {
    return MediatorLiveData<Boolean>().apply { addSource(this@mapLoading) { setLoadingFlag(it) } }
}

private fun <E, T> MediatorLiveData<Boolean>.setLoadingFlag(operation: OperationResult<E, T>) {
    value = operation is LoadingResult
}

/**
 * These aliases and the three properties below all delegate to the extractors, and each call
 * builds a new mediator.
 */
fun <E, T> LiveData<OperationResult<E, T>>.errors(): LiveData<E> = extractErrors()

fun <E, T> LiveData<OperationResult<E, T>>.loadingStates(): LiveData<Boolean> = mapLoading()

fun <E, T> LiveData<OperationResult<E, T>>.successes(): LiveData<T> = extractSuccessValues()

fun <E, T> LiveData<OperationResult<E, T>>.getErrors(): LiveData<E> = extractErrors()

fun <E, T> LiveData<OperationResult<E, T>>.getSuccessValues(): LiveData<T> = extractSuccessValues()

fun <E, T> LiveData<OperationResult<E, T>>.isLoading(): LiveData<Boolean> = mapLoading()

/**
 * JvmName is needed because the default getters getErrors, getSuccessValues and isLoading would
 * clash on the JVM with the same-named functions above.
 */
val <E, T> LiveData<OperationResult<E, T>>.errors: LiveData<E>
    @JvmName("errorsOf") get() = extractErrors()

val <E, T> LiveData<OperationResult<E, T>>.successValues: LiveData<T>
    @JvmName("successValuesOf") get() = extractSuccessValues()

val <E, T> LiveData<OperationResult<E, T>>.isLoading: LiveData<Boolean>
    @JvmName("loadingOf") get() = mapLoading()

/**
 * The observer removes itself only on the first SuccessResult, before calling onSuccess, so a
 * value the callback sets on the source is not delivered to it; errors and loading leave it
 * attached.
 */
fun <E, T> LiveData<OperationResult<E, T>>.observeSuccess(onSuccess: (T) -> Unit = NoOpConsumer) {
    observeForever(object : Observer<OperationResult<E, T>> {
        override fun onChanged(operation: OperationResult<E, T>?) {
            if (operation is SuccessResult) {
                removeObserver(this)
                onSuccess(operation.value)
            }
        }
    })
}

/**
 * Every non-null result, loading included, goes to observerMap; the observer detaches right after
 * handling the first success or error.
 */
fun <E, T> LiveData<OperationResult<E, T>>.observeOperations(observerMap: (OperationResult<E, T>) -> Unit): Unit {
    observeForever(object : Observer<OperationResult<E, T>> {
        override fun onChanged(operation: OperationResult<E, T>?) {
            operation?.let { observerMap(it) }
            if (operation is SuccessResult || operation is ErrorResult) removeObserver(this)
        }
    })
}

fun <E, TIn, TOut> LiveData<OperationResult<E, TIn>>.mapSuccessValue(successMap: (TIn) -> TOut): LiveData<OperationResult<E, TOut>> {
    return mapSuccessOperation { SuccessResult(successMap(it)) }
}

infix fun <E, TIn, TOut> LiveData<OperationResult<E, TIn>>.mapSuccessOperation(successMap: (TIn) -> OperationResult<E, TOut>): LiveData<OperationResult<E, TOut>> {
    return Transformations.map(this) { operation -> applySuccessOperation(successMap, operation) }
}

private fun <E, TIn, TOut> applySuccessOperation(
    successMap: (TIn) -> OperationResult<E, TOut>,
    operation: OperationResult<E, TIn>
): OperationResult<E, TOut> {
    // Errors and loading are rebuilt as new objects because the success type changes; the when is
    // exhaustive over the sealed class, so a new variant must be handled here.
    return when (operation) {
        is SuccessResult -> successMap(operation.value)
        is ErrorResult -> ErrorResult(operation.error)
        is LoadingResult -> LoadingResult()
    }
}

/**
 * Only the error payload is mapped; successes are copied with the new error type.
 */
fun <EIn, EOut, T> LiveData<OperationResult<EIn, T>>.mapErrorValue(map: (EIn) -> EOut): LiveData<OperationResult<EOut, T>> {
    return Transformations.map(this) { operation -> applyErrorMap(map, operation) }
}

private fun <EIn, EOut, T> applyErrorMap(
    map: (EIn) -> EOut,
    operation: OperationResult<EIn, T>
): OperationResult<EOut, T> {
    return when (operation) {
        is SuccessResult -> SuccessResult<EOut, T>(operation.value)
        is ErrorResult -> ErrorResult(map(operation.error))
        is LoadingResult -> LoadingResult()
    }
}

/**
 * The lambda sees only success and error results and may return any variant; loading always comes
 * out as a new LoadingResult.
 */
fun <E, T> LiveData<OperationResult<E, T>>.mapOperation(map: (OperationResult<E, T>) -> OperationResult<E, T>): LiveData<OperationResult<E, T>> {
    return Transformations.map(this) { applyOperationMap(map, it) }
}

private fun <E, T> applyOperationMap(
    map: (OperationResult<E, T>) -> OperationResult<E, T>,
    operation: OperationResult<E, T>
): OperationResult<E, T> {
    return when (operation) {
        is SuccessResult,
        is ErrorResult -> map(operation)
        is LoadingResult -> LoadingResult()
    }
}

/**
 * Runs func for each success, then re-emits the value through a new LiveData filled by postValue,
 * so downstream receives it one main-thread turn later.
 */
fun <E, T> LiveData<OperationResult<E, T>>.onEachSuccess(func: (T) -> Unit): LiveData<OperationResult<E, T>> {
    return switchMapSuccess {
        func(it)
        OperationLiveDataFactory.success(it)
    }
}

/**
 * Mirror of onEachSuccess: func runs per error, and successes and loading are re-posted through
 * new LiveData.
 */
fun <E, T> LiveData<OperationResult<E, T>>.onEachError(func: (E) -> Unit): LiveData<OperationResult<E, T>> {
    return switchMapError {
        func(it)
        OperationLiveDataFactory.error(it)
    }
}

/**
 * Built on mapOperation, so func is never called for loading results, and success or error objects
 * pass through as the same instances.
 */
fun <E, T> LiveData<OperationResult<E, T>>.onEachOperation(func: (OperationResult<E, T>) -> Unit): LiveData<OperationResult<E, T>> {
    return mapOperation {
        func(it)
        it
    }
}

/**
 * Each upstream change replaces the inner LiveData, so values from an earlier map result stop
 * flowing once the next result arrives.
 */
infix fun <E, TIn, TOut> LiveData<OperationResult<E, TIn>>.switchMapSuccess(map: (TIn) -> LiveData<OperationResult<E, TOut>>): LiveData<OperationResult<E, TOut>> {
    return Transformations.switchMap(this) { operation -> switchOnSuccess(map, operation) }
}

private fun <E, TIn, TOut> switchOnSuccess(
    map: (TIn) -> LiveData<OperationResult<E, TOut>>,
    operation: OperationResult<E, TIn>
): LiveData<OperationResult<E, TOut>> {
    try {
        return when (operation) {
            is SuccessResult -> map(operation.value)
            is ErrorResult -> OperationLiveDataFactory.error(operation.error)
            is LoadingResult -> OperationLiveDataFactory.loading()
        }
    } catch (e: Exception) {
        // The exception is only logged and then rethrown, so it still propagates out of the
        // switchMap dispatch.
        e.printStackTrace()
        throw e
    }
}

/**
 * Only errors reach map; successes and loading each get a fresh single-value LiveData from the
 * factory.
 */
fun <EIn, EOut, T> LiveData<OperationResult<EIn, T>>.switchMapError(map: (EIn) -> LiveData<OperationResult<EOut, T>>): LiveData<OperationResult<EOut, T>> {
    return Transformations.switchMap(this) { operation -> switchOnError(map, operation) }
}

private fun <EIn, EOut, T> switchOnError(
    map: (EIn) -> LiveData<OperationResult<EOut, T>>,
    operation: OperationResult<EIn, T>
): LiveData<OperationResult<EOut, T>> {
    return when (operation) {
        is SuccessResult -> OperationLiveDataFactory.success(operation.value)
        is ErrorResult -> map(operation.error)
        is LoadingResult -> OperationLiveDataFactory.loading()
    }
}

/**
 * map receives success and error results whole and may change both type parameters; loading
 * short-circuits to a loading LiveData.
 */
fun <EIn, EOut, TIn, TOut> LiveData<OperationResult<EIn, TIn>>.switchMapOperation(map: (OperationResult<EIn, TIn>) -> LiveData<OperationResult<EOut, TOut>>): LiveData<OperationResult<EOut, TOut>> {
    return Transformations.switchMap(this) { operation -> switchOperation(map, operation) }
}

private fun <EIn, EOut, TIn, TOut> switchOperation(
    map: (OperationResult<EIn, TIn>) -> LiveData<OperationResult<EOut, TOut>>,
    operation: OperationResult<EIn, TIn>
): LiveData<OperationResult<EOut, TOut>> {
    return when (operation) {
        is SuccessResult,
        is ErrorResult -> map(operation)
        is LoadingResult -> OperationLiveDataFactory.loading()
    }
}

/**
 * Suspends until the operation ends and returns its success or error. The observer is removed then,
 * or when the coroutine is cancelled; it must be called on the main thread.
 */
suspend fun <E, T> LiveData<OperationResult<E, T>>.awaitCompletion(): OperationResult<E, T> =
    suspendCancellableCoroutine { continuation ->
        val observer = object : Observer<OperationResult<E, T>> {
            override fun onChanged(operation: OperationResult<E, T>?) {
                // Loading is ignored. If the source already holds a success, observeForever
                // delivers it at once, so resume happens inside that call and the cancellation
                // handler registered afterwards targets an already removed observer.
                if (operation is SuccessResult || operation is ErrorResult) {
                    removeObserver(this)
                    continuation.resume(operation)
                }
            }
        }
        observeForever(observer)
        continuation.invokeOnCancellation { removeObserver(observer) }
    }

/**
 * Returns the same LiveData after attaching an observer that keeps the source, and any mediator
 * chain behind it, active until the first success or error.
 */
fun <E, T> LiveData<OperationResult<E, T>>.firstCompleted(): LiveData<OperationResult<E, T>> = apply {
    observeForever(object : Observer<OperationResult<E, T>> {
        override fun onChanged(operation: OperationResult<E, T>?) {
            if (operation is SuccessResult || operation is ErrorResult) removeObserver(this)
        }
    })
}
