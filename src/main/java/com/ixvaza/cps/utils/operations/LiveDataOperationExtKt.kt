/*
 * Extension functions that build pipelines over LiveData streams of Operation values. The
 * switchMap and map helpers pass one state to the caller's function and re-emit the other states
 * retyped, so chains such as doWhenSuccess followed by mapValueWhenError compose. The observe
 * helpers and asHotStream attach an observeForever observer that removes itself once a chosen
 * state arrives. The MediatorLiveData helpers split a stream into separate value, error,
 * completion or loading streams. The post and set helpers write states into a MutableLiveData, and
 * retryWhenError calls its factory again on qualifying errors.
 */
package com.ixvaza.cps.utils.operations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

/**
 * observerMap sees every non-null value, including each Loading. The observer removes itself after
 * the first Success or Error, so a stream that never completes keeps it registered.
 */
fun <E, T> LiveData<Operation<E, T>>.observeToCompletion(observerMap: (Operation<E, T>) -> Unit) {
    val observer = object : Observer<Operation<E, T>> {
        override fun onChanged(value: Operation<E, T>?) {
            // A null value skips observerMap but matches neither terminal check, so observation
            // continues.
            value?.let(observerMap)

            if (value is Operation.Success || value is Operation.Error) {
                // stop observing
                removeObserver(this)
            } else if (value is Operation.Loading) {
                // Keep observing until the value changes to success or error
            }
        }

    }
    // observeForever has no lifecycle owner, and LiveData requires this call on the main thread.
    observeForever(observer)

}

/**
 * Runs func with each success value and passes the success on unchanged
 */
fun <E, T> LiveData<Operation<E, T>>.doWhenSuccess(func: (T) -> Unit): LiveData<Operation<E, T>> {
    // func runs once per Success emission, and the stream then switches to whatever LiveData
    // OperationUtils.getSuccessOperation returns for that same value.
    return switchMapWhenSuccess {
        func(it)
        OperationUtils.getSuccessOperation<T, E>(it)
    }
}

/**
 * Success and Loading reach the output retyped, and only Error emissions run func.
 */
fun <E, T> LiveData<Operation<E, T>>.doWhenError(func: (E) -> Unit): LiveData<Operation<E, T>> {
    return switchMapWhenError {
        func(it)
        OperationUtils.getErrorOperation<T, E>(it)
    }
}

/**
 * func runs for every Loading emission, including repeated ones.
 */
fun <E, T> LiveData<Operation<E, T>>.doWhenLoading(func: () -> Unit): LiveData<Operation<E, T>> {
    return switchMapWhenLoading {
        func()
        OperationUtils.getLoadingOperation<T, E>()
    }
}

/**
 * mapWhenCompleted uses map rather than switchMap, so func runs synchronously and the same Success
 * or Error instance is emitted. Loading is replaced by a new Loading.
 */
fun <E, T> LiveData<Operation<E, T>>.doWhenCompleted(func: (Operation<E, T>) -> Unit): LiveData<Operation<E, T>> {
    return mapWhenCompleted {
        func(it)
        it
    }
}

/**
 * Switches on the success state of an Operation to map the stream to another live data for T
 */
fun <E, TIn, TOut> LiveData<Operation<E, TIn>>.switchMapWhenSuccess(map: (TIn) -> LiveData<Operation<E, TOut>>): LiveData<Operation<E, TOut>> {
    // switchMap drops the LiveData returned for the previous emission, so a late result from an
    // older map call is not delivered after a newer upstream value.
    return this.switchMap { swap: Operation<E, TIn> ->
        try {
            // The when is exhaustive because Operation is sealed, so a new subclass would stop
            // these helpers compiling until it is handled.
            when (swap) {
                is Operation.Success -> {
                    map(swap.value)
                }

                is Operation.Error -> {
                    OperationUtils.getErrorOperation<TOut, E>(swap.error)
                }
                is Operation.Loading -> {
                    OperationUtils.getLoadingOperation<TOut, E>()
                }
            }
        } catch (e: Exception) {
            // The exception is logged and then rethrown, so it still reaches the caller that
            // dispatched the value.
            e.printStackTrace()
            throw e
        }
    }
}

/**
 * Switches on the completed state (Success OR Error) of an Operation to map the stream to another live data for T
 */
fun <EIn, EOut, TIn, TOut> LiveData<Operation<EIn, TIn>>.switchMapWhenCompleted(map: (Operation<EIn, TIn>) -> LiveData<Operation<EOut, TOut>>): LiveData<Operation<EOut, TOut>> {
    // Both terminal cases pass the whole Operation so map can tell Success from Error, and both
    // the error and value types may change.
    return this.switchMap { swap: Operation<EIn, TIn> ->
        when (swap) {
            is Operation.Success -> {
                map(swap)
            }

            is Operation.Error -> {
                map(swap)
            }
            is Operation.Loading -> {
                OperationUtils.getLoadingOperation<TOut, EOut>()
            }
        }
    }
}


/**
 * Switches on the error state of an Operation to map the stream to another live data for T
 */
fun <EIn, EOut, T> LiveData<Operation<EIn, T>>.switchMapWhenError(map: (EIn) -> LiveData<Operation<EOut, T>>): LiveData<Operation<EOut, T>> {
    // map may return a Success stream, which recovers from the error.
    return this.switchMap { swap: Operation<EIn, T> ->
        when (swap) {
            is Operation.Success -> {
                OperationUtils.getSuccessOperation<T, EOut>(swap.value)
            }

            is Operation.Error -> {
                map(swap.error)
            }
            is Operation.Loading -> {
                OperationUtils.getLoadingOperation<T, EOut>()
            }
        }
    }
}

/**
 * Switches on the loading state of an Operation to map the stream to another live data for T
 */
fun <E, T> LiveData<Operation<E, T>>.switchMapWhenLoading(map: () -> LiveData<Operation<E, T>>): LiveData<Operation<E, T>> {
    return this.switchMap { swap: Operation<E, T> ->
        when (swap) {
            is Operation.Success -> {
                OperationUtils.getSuccessOperation<T, E>(swap.value)
            }

            is Operation.Error -> {
                OperationUtils.getErrorOperation<T, E>(swap.error)
            }
            is Operation.Loading -> {
                map()
            }
        }
    }
}

/**
 * Maps the completed states (Success OR Error) of an Operation to another Operation
 */
fun <E, T> LiveData<Operation<E, T>>.mapWhenCompleted(map: (Operation<E, T>) -> Operation<E, T>): LiveData<Operation<E, T>> {
    // map gives exactly one synchronous output per input, so the type parameters cannot change
    // here.
    return this.map { swap: Operation<E, T> ->
        when (swap) {
            is Operation.Success -> {
                map(swap)
            }

            is Operation.Error -> {
                map(swap)
            }
            is Operation.Loading -> {
                Operation.Loading<E, T>()
            }
        }
    }
}

/**
 * Maps the loading state of an Operation to another Operation
 */
fun <E, T> LiveData<Operation<E, T>>.mapWhenLoading(map: () -> Operation<E, T>): LiveData<Operation<E, T>> {
    // Success and Error are rebuilt as new instances, so a Success.Event comes out as a plain
    // Success<E, Unit>.
    return this.map { swap: Operation<E, T> ->
        when (swap) {
            is Operation.Success -> {
                Operation.Success<E, T>(swap.value)
            }

            is Operation.Error -> {
                Operation.Error<E, T>(swap.error)
            }
            is Operation.Loading -> {
                map()
            }
        }
    }
}

/**
 * Maps the error state of an Operation to another Operation
 */
fun <EIn, EOut, T> LiveData<Operation<EIn, T>>.mapWhenError(map: (EIn) -> Operation<EOut, T>): LiveData<Operation<EOut, T>> {
    // map may return any state, for example a Success that replaces the error.
    return this.map { swap: Operation<EIn, T> ->
        when (swap) {
            is Operation.Success -> {
                Operation.Success<EOut, T>(swap.value)
            }

            is Operation.Error -> {
                map(swap.error)
            }
            is Operation.Loading -> {
                Operation.Loading<EOut, T>()
            }
        }
    }
}

/**
 * Maps the success value of an Operation for TIn to another value TOut
 */
fun <E, TIn, TOut> LiveData<Operation<E, TIn>>.mapValueWhenSuccess(successMap: (TIn) -> TOut): LiveData<Operation<E, TOut>> {
    // Any exception thrown by successMap propagates out of the map transformation.
    return mapOperationWhenSuccess {
        Operation.Success<E, TOut>(successMap(it))
    }
}

/**
 * Only the payload of an Error is converted, and each state keeps its kind.
 */
fun <EIn, EOut, T> LiveData<Operation<EIn, T>>.mapValueWhenError(map: (EIn) -> EOut): LiveData<Operation<EOut, T>> {
    return this.map { swap: Operation<EIn, T> ->
        when (swap) {
            is Operation.Success -> {
                Operation.Success<EOut, T>(swap.value)
            }

            is Operation.Error -> {
                Operation.Error<EOut, T>(map(swap.error))
            }
            is Operation.Loading -> {
                Operation.Loading<EOut, T>()
            }
        }
    }
}


/**
 * Maps the success state of an Operation to another Operation
 */
fun <E, TIn, TOut> LiveData<Operation<E, TIn>>.mapOperationWhenSuccess(
    successMap: (TIn) -> (Operation<E, TOut>)
): LiveData<Operation<E, TOut>> {
    // successMap may turn a success into an Error or a Loading.
    return this.map { swap: Operation<E, TIn> ->
        when (swap) {
            is Operation.Success -> {
                successMap(swap.value)
            }

            is Operation.Error -> {
                Operation.Error<E, TOut>(swap.error)
            }
            is Operation.Loading -> {
                Operation.Loading<E, TOut>()
            }
        }
    }
}

/**
 * Consume the LiveData until it reaches a completed state
 */
fun <E, T> LiveData<Operation<E, T>>.observeToCompletion(observer: Observer<Operation<E, T>>) {
    // Unlike the lambda overload, null values are forwarded to observer.
    val handler = object : Observer<Operation<E, T>> {
        override fun onChanged(value: Operation<E, T>?) {
            observer.onChanged(value)
            if (value is Operation.Success || value is Operation.Error) {
                // stop observing
                removeObserver(this)
            } else if (value is Operation.Loading) {
                // Keep observing until the value changes to success or error
            }
        }
    }
    observeForever(handler)
}

/**
 * Consume the LiveData until it reaches a success state
 */
fun <E, T> LiveData<Operation<E, T>>.observeToSuccess(onSuccess: (T) -> (Unit) = {}) {
    // Errors do not stop observation, so a stream that only ever fails keeps this handler
    // registered.
    val handler = object : Observer<Operation<E, T>> {
        override fun onChanged(value: Operation<E, T>?) {
            if (value is Operation.Success) {
                // stop observing
                removeObserver(this)
                onSuccess(value.value)
            } else if (value is Operation.Error) {
                // Keep observing until the value changes to success
            } else if (value is Operation.Loading) {
                // Keep observing until the value changes to success
            }
        }

    }
    observeForever(handler)
}

/**
 * The no-op observer keeps the source active, and any upstream transformations running, until
 * Success or Error even when nothing else observes. The same instance is returned.
 */
fun <E, T> LiveData<Operation<E, T>>.asHotStream(): LiveData<Operation<E, T>> {
    val handler = object : Observer<Operation<E, T>> {
        override fun onChanged(value: Operation<E, T>?) {
            if (value is Operation.Success || value is Operation.Error) {
                removeObserver(this)
            } else if (value is Operation.Loading) {
                // hot operation
            }
        }

    }
    observeForever(handler)
    return this
}

/**
 * Only Success updates the value, so after Error or Loading observers still hold the last success.
 * The mediator listens to the source only while it has active observers itself.
 */
fun <E, T> LiveData<Operation<E, T>>.onSuccess(): LiveData<T> = MediatorLiveData<T>().apply { addSource(this@onSuccess) {
            when (it) {
                is Operation.Success -> value = it.value
                else -> {}
            }
        }
    }

fun <E, T> LiveData<Operation<E, T>>.onError(): LiveData<E> = MediatorLiveData<E>().apply { addSource(this@onError) {
    when (it) {
        is Operation.Error -> value = it.error
        else -> {}
    }
    }
}

/**
 * setValue notifies even when the value is equal, so every completion reaches observers.
 */
fun <E, T> LiveData<Operation<E, T>>.onComplete(): LiveData<Unit> = MediatorLiveData<Unit>().apply { addSource(this@onComplete) {
    when (it) {
        is Operation.Success -> value = Unit
        is Operation.Error -> value = Unit
        is Operation.Loading -> {}
    }
}
}

/**
 * The value is true for Loading and false for Success, Error or null.
 */
fun <E, T> LiveData<Operation<E, T>>.isLoading(): LiveData<Boolean> = MediatorLiveData<Boolean>().apply { addSource(this@isLoading) {
    value = it is Operation.Loading
}
}


/**
 * These aliases return the same streams as onError, onSuccess and isLoading.
 */
fun <E, T> LiveData<Operation<E, T>>.operationError(): LiveData<E> = onError()
fun <E, T> LiveData<Operation<E, T>>.operationSuccess(): LiveData<T> = onSuccess()
fun <E, T> LiveData<Operation<E, T>>.operationLoading(): LiveData<Boolean> = isLoading()

/**
 * Terminal Operation instances are forwarded unchanged, and Loading is filtered out.
 */
fun <E, T> LiveData<Operation<E, T>>.operationCompleted(): LiveData<Operation<E, T>> = MediatorLiveData<Operation<E, T>>().apply { addSource(this@operationCompleted) {
    when (it) {
        is Operation.Success -> value = it
        is Operation.Error -> value = it
        is Operation.Loading -> {}
    }
}
}

/**
 * postValue may run on any thread. If several posts happen before the main thread runs, only the
 * last is delivered, so a postLoading followed quickly by postSuccess can skip Loading.
 */
fun <E, T> MutableLiveData<Operation<E, T>>.postError(error: E) {
    postValue(Operation.Error<E, T>(error))
}

fun <E, T> MutableLiveData<Operation<E, T>>.postLoading() {
    postValue(Operation.Loading<E, T>())
}

/**
 * Streams typed with Unit use Success.Event, so no payload is needed.
 */
fun <E> MutableLiveData<Operation<E, Unit>>.postSuccess() {
    postValue(Operation.Success.Event<E>())
}

fun <E, T> MutableLiveData<Operation<E, T>>.postSuccess(value: T) {
    postValue(Operation.Success<E, T>(value))
}

/**
 * setValue must be called on the main thread and notifies observers before it returns.
 */
fun <E, T> MutableLiveData<Operation<E, T>>.setError(error: E) {
    setValue(Operation.Error<E, T>(error))
}

fun <E, T> MutableLiveData<Operation<E, T>>.setLoading() {
    setValue(Operation.Loading<E, T>())
}

fun <E> MutableLiveData<Operation<E, Unit>>.setSuccess() {
    setValue(Operation.Success.Event<E>())
}

fun <E, T> MutableLiveData<Operation<E, T>>.setSuccess(value: T) {
    setValue(Operation.Success<E, T>(value))
}

fun <E> before(func : () -> Unit): LiveData<Operation<E, Unit>> {
    // func runs eagerly when before is called, not when the returned LiveData is observed.
    func()
    return OperationUtils.getSuccessOperationEvent()
}


/**
 * attempt counts the retries already made. With maxRetries = 2 and mustRetry always true, calls
 * with attempt 0, 1 and 2 all fail; at attempt 2 the check 2 < 2 is false, so the error is emitted
 * after map ran three times. With maxRetries = 0, or when mustRetry returns false, the first error
 * is emitted.
 */
fun <E, T> retryWhenError(
    map: () -> LiveData<Operation<E, T>>,
    maxRetries: Int,
    mustRetry: (E) -> Boolean,
    attempt: Int = 0
): LiveData<Operation<E, T>> =
    map().switchMapWhenError { error ->
        if(attempt < maxRetries && mustRetry(error))
            // Each retry adds another switchMapWhenError layer, and map is called again only when
            // the previous error arrives.
            retryWhenError(map, maxRetries, mustRetry, attempt + 1)
        else OperationUtils.getErrorOperation(error)
    }
