package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A [MediatorLiveData] that mirrors a copy of its [LiveData] source and can re-attach a fresh copy of it.
 *
 * @param source the original source.
 */
class SwitchLiveData<T>(
    private val source: LiveData<T>
) : MediatorLiveData<T>() {

    private var currentSource = source.mapIdentity()

    init {
        addSource(currentSource, ::onSourceChanged)
    }

    private fun onSourceChanged(data: T) {
        value = data
    }

    /**
     * Detaches the current copy of the source and attaches a new one made from the original source.
     */
    fun switchSource() {
        // Detach the old copy first; the fresh copy is a different LiveData, so without this both
        // copies would keep feeding this mediator.
        removeSource(currentSource)
        currentSource = source.mapIdentity()
        addSource(currentSource, ::onSourceChanged)
    }
}
