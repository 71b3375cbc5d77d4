/*
 * Reports loading as true while any added Boolean source currently holds true. The value is
 * recomputed and posted on every source change.
 */
package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class LoadingAggregator(sources: Set<LiveData<Boolean>> = emptySet()) : LoadingState {

    /**
     * Kept beside the mediator because anyLoading reads every source's current value, not only the
     * one that changed.
     */
    private val sources = mutableSetOf<LiveData<Boolean>>()
    private val loadingData = MediatorLiveData<Boolean>()

    override val loading: ObservableValue<Boolean> = ObservableValue(loadingData)

    // Los llamadores también pasan sus fuentes como lista.
    constructor(sources: List<LiveData<Boolean>>) : this(sources.toSet())

    init {
        // Inside init, sources means the constructor parameter. With no sources, false is posted
        // so loading has a starting value before any addSource call.
        if (sources.isEmpty()) loadingData.postValue(false)
        else for (s in sources) {
            addSource(s)
        }
    }

    fun addSource(source: LiveData<Boolean>) {
        sources.add(source)
        loadingData.addSource(source) { onSourceChanged(it) }
    }

    private fun onSourceChanged(value: Boolean?) {
        loadingData.postValue(anyLoading())
    }

    private fun anyLoading() = sources.any { it.value == true }
}
