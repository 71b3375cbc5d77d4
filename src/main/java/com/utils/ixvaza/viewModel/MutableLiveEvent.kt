/*
 * Supplies the LiveData for LiveEvent and wraps each posted value in a fresh ConsumableEvent.
 */
package com.utils.ixvaza.viewModel

import androidx.lifecycle.MutableLiveData
import app.state.ConsumableEvent

open class MutableLiveEvent<T> : LiveEvent<T>() {
    private val liveData = MutableLiveData<ConsumableEvent<T>?>()

    override val eventLiveData: MutableLiveData<ConsumableEvent<T>?>
        get() = liveData

    /**
     * MutableLiveData.postValue hands the value to the main thread. If several posts land before
     * that thread runs, observers see only the last one.
     */
    fun postValue(data: T?) {
        // A null value still posts an empty ConsumableEvent rather than null. That way an event is
        // delivered, but lambda observers skip it.
        if (data == null) {
            eventLiveData.postValue(ConsumableEvent())
        } else {
            eventLiveData.postValue(ConsumableEvent(data))
        }
    }
}
