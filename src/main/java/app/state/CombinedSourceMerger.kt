/*
 * Merges several LiveData sources through one MediatorLiveData and keeps each source's latest
 * value at its list position. Every emission updates its slot and passes a snapshot of all slots
 * to mustEmit. If mustEmit says so, onChanged gets the snapshot.
 */
package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal class CombinedSourceMerger<T>(
    private val dataObservable: MediatorLiveData<T>,
    sources: List<LiveData<*>>,
    mustEmit: (List<*>) -> Boolean,
    onChanged: (List<*>) -> Unit
) {
    /**
     * The size is fixed by the constructor list, and a slot stays null until its source first
     * emits, so mustEmit sees nulls for silent sources.
     */
    private val latestValues = arrayOfNulls<Any>(sources.size)

    init {
        addSources(sources, mustEmit, onChanged)
    }

    private fun addSources(
        sources: List<LiveData<*>>,
        mustEmit: (List<*>) -> Boolean,
        onChanged: (List<*>) -> Unit,
        onNotEmit: (() -> Unit)? = null
    ) {
        for ((index, data) in sources.withIndex()) {
            dataObservable.addSource(data) {
                latestValues[index] = it

                if (mustEmit(latestValues.toList())) onChanged(latestValues.toList())
                else onNotEmit?.invoke()
            }
        }
    }
}
