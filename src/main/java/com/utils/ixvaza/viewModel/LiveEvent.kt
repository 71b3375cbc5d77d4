/*
 * Wraps a LiveData of ConsumableEvent so observers get each posted value through consume.
 * Subclasses supply the LiveData. Observers register either an EventCallback or a plain lambda. A
 * null event reaches neither of them.
 */
package com.utils.ixvaza.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.state.ConsumableEvent

abstract class LiveEvent<T> {
    /**
     * Subclasses own this LiveData. It is null until the first event is posted.
     */
    protected abstract val eventLiveData: LiveData<ConsumableEvent<T>?>

    /**
     * Reads the latest posted data without calling consume; null before anything is posted.
     */
    val value: T?
        get() = eventLiveData.value?.data

    fun observe(owner: LifecycleOwner, callback: ConsumableEvent.EventCallback<T>) {
        eventLiveData.observe(owner) { tConsumableEvent -> dispatchToCallback(callback, tConsumableEvent) }
    }

    /**
     * Adapts a plain lambda to an EventCallback that overrides only wasNotHandled.
     */
    fun observe(owner: LifecycleOwner, callback: (T) -> Unit) {
        eventLiveData.observe(owner) { tConsumableEvent -> dispatchToLambda(callback, tConsumableEvent) }
    }

    companion object {
        /**
         * Passes the whole callback to consume, so which of its methods runs is left to
         * ConsumableEvent.
         */
        private fun <T> dispatchToCallback(callback: ConsumableEvent.EventCallback<T>, tConsumableEvent: ConsumableEvent<T>?) {
            tConsumableEvent?.consume(callback)
        }

        private fun <T> dispatchToLambda(callback: (T) -> Unit, tConsumableEvent: ConsumableEvent<T>?) {
            tConsumableEvent?.consume(object : ConsumableEvent.EventCallback<T> {
                override fun wasNotHandled(data: T?) {
                    // Events carrying null data are consumed but never reach the lambda.
                    if (data != null) {
                        callback(data)
                    }
                }
            })
        }
    }
}
