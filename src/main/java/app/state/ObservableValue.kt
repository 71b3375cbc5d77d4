package app.state

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Read-only view of a [LiveData] source for views and data binding, so writes stay with the owner
 * of the source. [observeAsData] follows the value as state; [observeAsEvent] hands each value the
 * source emits to an observer once, so a view created again later does not handle it a second time.
 */
open class ObservableValue<T>(private val source: LiveData<T>) : LiveData<T>() {

    /**
     * Forwards the source's values while this is observed. MediatorLiveData keeps the version it
     * last saw of each source, so attaching again never forwards the same value twice.
     */
    private val forwarder = MediatorLiveData<T>().apply {
        addSource(source) { this@ObservableValue.value = it }
    }
    private val keepForwarding = Observer<T> { }

    /**
     * One wrapper per forwarded value, shared by every event observer.
     */
    private val events = MediatorLiveData<ConsumableEvent<T>>().apply {
        addSource(this@ObservableValue) { value = ConsumableEvent(it) }
    }

    override fun onActive() {
        forwarder.observeForever(keepForwarding)
    }

    override fun onInactive() {
        forwarder.removeObserver(keepForwarding)
    }

    /**
     * The source's current value, also while nothing observes this.
     */
    override fun getValue(): T? = source.value

    /**
     * Every non-null value, the current one included, while [owner] is started.
     */
    fun observeAsData(owner: LifecycleOwner, observer: (T) -> Unit) {
        observe(owner) { if (it != null) observer(it) }
    }

    /**
     * Each non-null value once: a value already handled by an event observer is not handed out
     * again, neither to it nor to an observer added later.
     */
    fun observeAsEvent(owner: LifecycleOwner, observer: (T) -> Unit) {
        events.observe(owner) { event ->
            event.consume(object : ConsumableEvent.EventCallback<T> {
                override fun wasNotHandled(data: T?) {
                    if (data != null) observer(data)
                }
            })
        }
    }
}
