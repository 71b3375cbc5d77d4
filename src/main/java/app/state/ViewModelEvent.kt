/*
 * Sends a fire signal to each item LiveData handed out by newEvent, in creation order. The
 * consumed flag tells fire when to stop. Receivers reset their own item with consumeById or every
 * item with consume, and a consume during fire skips the items not yet marked.
 */
package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ViewModelEvent {
    private var consumed = false
    private var counter = 0
    private var dispatching = false

    private val observers = mutableListOf<MutableLiveData<EventItem>>()

    fun fire() {
        // Blocks fire from being called by an observer that is reacting to a dispatch already in
        // progress.
        if(dispatching) {
            throw IllegalArgumentException("ViewModelEvent.call() is forbidden to be called inside a LiveData observation / addsource / transformation / etc. Otherwise it can easily lead to an infinite loop")
        }

        consumed = false

        dispatching = true

        observers.forEach { event ->
            if(!consumed) {
                // Setting value notifies the item's active observers synchronously, and those
                // observers may set consumed before the next item is reached.
                event.value = event.value!!.markCalled()
            }
            else return@forEach
        }

        dispatching = false
    }

    fun consume() {
        consumed = true

        observers.forEach {event ->
            event.value = event.value!!.markUncalled()
        }
    }

    fun consumeById(id: Int) {
        // The event is reset only when exactly one observer carries this id
        observers.singleOrNull {
            val item = it.value
            item != null && item.eventId == id
        }?.let {ev ->
            ev.value = ev.value!!.markUncalled()
        }

        // Example: with two items both called, consumeById(0) resets item 0 and leaves a count of
        // 1, which is below the size of 2, so consumed stays false. With no items, 0 >= 0 sets it.
        val inactiveObservers = if(observers.isNotEmpty()) observers.count {event ->
            event.value?.isCalled == true
        } else 0

        if(inactiveObservers >= observers.size)
            consumed = true
    }

    fun newEvent(): LiveData<EventItem> {
        return MutableLiveData<EventItem>().apply {
            value = EventItem(counter, false)

            // Items stay registered for the event's lifetime, and each one takes the next counter
            // value as its unique id.
            observers.add(this)

            counter++
        }
    }

    class EventItem(val eventId: Int, val isCalled: Boolean) {
        fun markCalled(): EventItem {
            return EventItem(eventId, true)
        }

        fun markUncalled(): EventItem {
            return EventItem(eventId, false)
        }
    }
}
