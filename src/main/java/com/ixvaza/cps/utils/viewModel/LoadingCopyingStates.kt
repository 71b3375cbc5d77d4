/*
 * Merges Boolean LiveData sources into one loading state that is true while any source is true.
 * Sources come from the constructor or addSource, and each change recomputes the state from all of
 * them.
 */
package com.ixvaza.cps.utils.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.state.ObservableValue

internal class LoadingCopyingStates(sources: Set<LiveData<Boolean>> = emptySet()) : ILoadingBehavior {
    private val sourceSet = LinkedHashSet<LiveData<Boolean>>()
    private val loadingState = MediatorLiveData<Boolean>()
    private val loadingObservable = ObservableValue(loadingState)

    override val loading: ObservableValue<Boolean> = loadingObservable

    init {
        if(sources.isEmpty()) {
            // With no sources, false is posted so that observers still get a value.
            loadingState.postValue(false)
        } else {
            sources.forEach {
                addSource(it)
            }
        }
    }

    /**
     * Null counts as not loading, so [null, true] gives true and [null, false] gives false.
     */
    private val anyLoading get() = sourceSet.map { it.value }.any { it == true }

    fun addSource(source: LiveData<Boolean>) {
        sourceSet.add(source)
        loadingState.addSource(source) { loadingState.postValue(anyLoading) }
    }
}
