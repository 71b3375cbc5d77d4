package app.state

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Used as a wrapper for data that is exposed via [LiveEvent].
 *
 * This allows us to make sure each event controlled by the [LiveEvent] is consumed by an
 * observer at most once.
 *
 * @param data content of the event that should be consumed only once.
 */

class ConsumableEvent<T>(val data: T? = null) {

    private val handled = AtomicBoolean(false)

    fun consume(callback: EventCallback<T>) {
        // compareAndSet keeps delivery to at most once, even with concurrent callers.
        if(handled.compareAndSet(false, true)){
            // data may be null when the event was created without content.
            callback.wasNotHandled(data)
        }
    }

    interface EventCallback<T> {
        fun wasNotHandled(data: T?)
    }
}
