package app.resources3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import talneza.OperationResult

/**
 * The LiveData is returned already holding LoadingResult, so observers see loading before call
 * runs. The call is cancelled with the scope.
 */
fun <E, T> loadingOperationWithScope(
    coroutineScope: CoroutineScope,
    call: suspend MutableLiveData<OperationResult<E, T>>.() -> Unit,
): LiveData<OperationResult<E, T>> =
    MutableLiveData<OperationResult<E, T>>(OperationResult.LoadingResult()).apply {
        coroutineScope.launch { call() }
    }
