/*
 * Builds a new MutableLiveData preloaded with one success, loading or error result; the switch-map
 * helpers use these as inner sources for the variants they pass through.
 */
package talneza

import androidx.lifecycle.MutableLiveData
import talneza.OperationResult.ErrorResult
import talneza.OperationResult.LoadingResult
import talneza.OperationResult.SuccessResult

object OperationLiveDataFactory {

    fun <E, T> success(value: T): MutableLiveData<OperationResult<E, T>> {
        val liveData = MutableLiveData<OperationResult<E, T>>()
        // postValue queues the value for the main thread, so reading value right after creation
        // still gives null.
        liveData.postValue(SuccessResult(value))
        return liveData
    }

    fun <E, T> loading(): MutableLiveData<OperationResult<E, T>> {
        val liveData = MutableLiveData<OperationResult<E, T>>()
        liveData.postValue(LoadingResult())
        return liveData
    }

    fun <E, T> error(error: E): MutableLiveData<OperationResult<E, T>> {
        val liveData = MutableLiveData<OperationResult<E, T>>()
        liveData.postValue(ErrorResult(error))
        return liveData
    }
}
