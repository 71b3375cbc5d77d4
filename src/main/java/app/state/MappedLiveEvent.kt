/*
 * LiveEvent whose events come from wrapping each mapped value of another LiveData in a new
 * ConsumableEvent.
 */
package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.utils.ixvaza.viewModel.LiveEvent

open class MappedLiveEvent<Y : Any, T : Any>(
    mappedLiveData: LiveData<Y>,
    map: (Y) -> T
) : LiveEvent<T>() {

    /**
     * Each upstream emission gets its own wrapper, so each value can be consumed once.
     */
    private val mappedEvents = mappedLiveData.map<Y, ConsumableEvent<T>?> {
        ConsumableEvent(map(it))
    }

    override val eventLiveData: LiveData<ConsumableEvent<T>?> get() = mappedEvents
}
