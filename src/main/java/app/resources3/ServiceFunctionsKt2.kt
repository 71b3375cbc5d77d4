package app.resources3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import talneza.OperationResult

/**
 * The LiveData is returned already holding LoadingResult, so observers see loading before call
 * runs. The call is cancelled with the scope. call gets the LiveData both as its receiver and as
 * its argument, so it may post with postValue(...) or it.postValue(...).
 */
fun <E, T> loadingOperationWithScope(
    coroutineScope: CoroutineScope,
    call: suspend MutableLiveData<OperationResult<E, T>>.(MutableLiveData<OperationResult<E, T>>) -> Unit,
): LiveData<OperationResult<E, T>> =
    MutableLiveData<OperationResult<E, T>>(OperationResult.LoadingResult()).apply {
        coroutineScope.launch { call(this@apply, this@apply) }
    }

/**
 * Same as [loadingOperationWithScope], with the scope as receiver.
 */
@JvmName("loadingOperationInScope")
fun <E, T> CoroutineScope.loadingOperationWithScope(
    call: suspend MutableLiveData<OperationResult<E, T>>.(MutableLiveData<OperationResult<E, T>>) -> Unit,
): LiveData<OperationResult<E, T>> = loadingOperationWithScope(this, call)

/**
 * Same as [loadingOperationWithScope], with the scope as receiver.
 */
fun <E, T> CoroutineScope.loadingOperation(
    call: suspend MutableLiveData<OperationResult<E, T>>.(MutableLiveData<OperationResult<E, T>>) -> Unit,
): LiveData<OperationResult<E, T>> = loadingOperationWithScope(this, call)
