/*
 * Builds MutableLiveData holders that start with a single Operation state (error, loading or
 * success), plus Unit-typed variants for events with no payload. Each factory uses postValue, so
 * the state is delivered on the main thread later, and reading value right after the call can
 * still return null.
 */
package com.ixvaza.cps.utils.operations

import androidx.lifecycle.MutableLiveData

object OperationUtils {

    fun <T, E> getErrorOperation(error: E): MutableLiveData<Operation<E, T>> {
        val liveData = MutableLiveData<Operation<E, T>>()
        liveData.postValue(Operation.Error(error))
        return liveData
    }

    fun <T, E> getLoadingOperation(): MutableLiveData<Operation<E, T>> {
        val liveData = MutableLiveData<Operation<E, T>>()
        liveData.postValue(Operation.Loading())
        return liveData
    }

    fun <E> getLoadingOperationEvent(): MutableLiveData<Operation<E, Unit>> {
        val liveData = MutableLiveData<Operation<E, Unit>>()
        liveData.postValue(Operation.Loading())
        return liveData
    }

    fun <T, E> getSuccessOperation(value: T): MutableLiveData<Operation<E, T>> {
        val liveData = MutableLiveData<Operation<E, T>>()
        liveData.postValue(Operation.Success(value))
        return liveData
    }

    fun <E> getSuccessOperationEvent(): MutableLiveData<Operation<E, Unit>> {
        val liveData = MutableLiveData<Operation<E, Unit>>()
        liveData.postValue(Operation.Success.Event())
        return liveData
    }
}
