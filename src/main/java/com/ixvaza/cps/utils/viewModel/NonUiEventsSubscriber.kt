package com.ixvaza.cps.utils.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes LiveData without passing a lifecycle, using [LiveData.observeForever].
 *
 * NOTE: Remember to call [unSubscribeAll] when the subscribed events
 * should no longer be observed.
 */
class NonUiEventsSubscriber {
    private val subscriptions: ArrayList<Subscription<*>> = arrayListOf()

    fun <T> subscribe(liveData: LiveData<T>, observer: (T) -> Unit) {
        // Each call wraps the lambda in a new Observer, so only unSubscribeAll can remove it.
        this.subscribe(liveData, Observer { observer(it) })
    }

    fun <T> subscribe(liveData: LiveData<T>, observer: Observer<T>) {
        subscriptions.add(Subscription(liveData, observer))
    }

    fun unSubscribeAll() {
        subscriptions.forEach {
            it.unsubscribe()
        }
    }

    private class Subscription<T>(private val liveData: LiveData<T>, private val observer: Observer<T>) {
        init {
            // Observation starts at construction; observeForever must run on the main thread and
            // delivers any value already set.
            liveData.observeForever(observer)
        }

        fun unsubscribe() {
            liveData.removeObserver(observer)
        }
    }
}
