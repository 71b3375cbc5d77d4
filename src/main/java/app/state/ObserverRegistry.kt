/*
 * Registers observers with observeForever and keeps them so they can all be removed together.
 * Observing starts as soon as each registration is created.
 */
package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ObserverRegistry {

    private val subscriptions = mutableListOf<ObserverRegistration<*>>()

    fun <T : Any> observe(liveData: LiveData<T>, observer: Observer<T>) {
        subscriptions += ObserverRegistration(liveData, observer)
    }

    fun <T : Any> observeWith(liveData: LiveData<T>, observer: (T) -> Unit) {
        observe(liveData) { observer(it) }
    }

    /**
     * With observeForever, no lifecycle detaches these observers, and the list is not cleared
     * here.
     */
    fun unsubscribeAll() {
        subscriptions.forEach { it.unsubscribe() }
    }

    private class ObserverRegistration<T : Any>(
        private val liveData: LiveData<T>,
        private val observer: Observer<T>
    ) {
        init {
            liveData.observeForever(observer)
        }

        fun unsubscribe() {
            liveData.removeObserver(observer)
        }
    }
}
