/*
 * Builds LiveData that stay empty until a ViewModelEvent fires and then follow a LiveData mapped
 * from a source. Each public withSources call registers a fresh observable in the event through
 * createObservable and switchMaps over it, so every result has its own item id. When that item
 * arrives marked called, consumeSingle resets it in the event and the output switches to the
 * mapped source. Otherwise the output switches to an empty MutableLiveData, which never emits.
 */
package com.ixvaza.cps.utils.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

/**
 * Creates LiveData that switch to a mapped source only after the given
 * [ViewModelEvent] has been called using [ViewModelEvent.call].
 */
class TriggeredSwitchLiveData(private val event: ViewModelEvent) {

    private fun <A, Z> switchIfCalled(sourceA: LiveData<A>, map: (a: A) -> LiveData<Z>,
                                      item: ViewModelEvent.EventItem): LiveData<Z> {
        return if (item.called) {
            event.consumeSingle(item.id)
            // A null source value maps to an empty LiveData, and map is not called.
            Transformations.switchMap(sourceA) { mapOrEmpty(map, it) }
        } else {
            MutableLiveData()
        }
    }

    private fun <A, Z> switchIfCalledAndMustEmit(sourceA: LiveData<A>, mustEmit: (a: A) -> Boolean,
                                                 map: (a: A) -> LiveData<Z>,
                                                 item: ViewModelEvent.EventItem): LiveData<Z> {
        return if (item.called) {
            event.consumeSingle(item.id)
            Transformations.switchMap(sourceA) { mapIfMustEmit(mustEmit, map, it) }
        } else {
            MutableLiveData()
        }
    }

    private fun <A, Z> mapOrEmpty(map: (a: A) -> LiveData<Z>, it: A?): LiveData<Z> {
        return if (it != null) {
            map(it)
        } else {
            MutableLiveData()
        }
    }

    private fun <A, Z> mapIfMustEmit(mustEmit: (a: A) -> Boolean, map: (a: A) -> LiveData<Z>,
                                     it: A): LiveData<Z> {
        // When mustEmit rejects a value, the output switches to a source that never emits, so
        // observers keep the last value they received.
        return if (mustEmit(it)) {
            map(it)
        } else {
            MutableLiveData()
        }
    }

    fun <A, Z> withSources(sourceA: LiveData<A>, map: (a: A) -> LiveData<Z>): LiveData<Z> {
        return Transformations.switchMap(event.createObservable()) { item ->
            switchIfCalled(sourceA, map, item)
        }
    }

    fun <A, Z> withSources(sourceA: LiveData<A>, mustEmit: (a: A) -> Boolean, map: (a: A) -> LiveData<Z>): LiveData<Z> {
        return Transformations.switchMap(event.createObservable()) { item ->
            switchIfCalledAndMustEmit(sourceA, mustEmit, map, item)
        }
    }
}
