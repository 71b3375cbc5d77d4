/*
 * Starts a coroutine that fills a LiveData already holding Loading, and returns that LiveData
 * without waiting for the call.
 */
package com.ixvaza.cps.services.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun <E, T> loadingOperationWithScope(
    coroutineScope: CoroutineScope,
    call: suspend (MutableLiveData<Operation<E, T>>) -> Unit
): LiveData<Operation<E, T>> {
    // Observers see Loading first, and call must set any later values itself.
    val liveData = MutableLiveData<Operation<E, T>>(Operation.Loading())
    coroutineScope.launch {
        call(liveData)
    }
    return liveData
}
