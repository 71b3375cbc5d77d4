/*
 * Pairs a private ViewModelEvent with the TriggeredLiveData that withEvent builds from it, so one
 * object can be observed as a MediatorLiveData and also fired through call. The withAction and
 * withSources methods pass their arguments unchanged to that single triggeredLiveData, so what
 * happens on a trigger is decided there. call only fires the event.
 */
package com.ixvaza.cps.utils.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A [MediatorLiveData] bound to its own [ViewModelEvent]; the setup done through
 * [withSources] and [withAction] is triggered by [call].
 */
class TriggeredEvent<T> : MediatorLiveData<T>() {
    /**
     * Because this is private, call is the only way for other code to fire this event.
     */
    private val event: ViewModelEvent = ViewModelEvent()
    /**
     * Initializers run in declaration order, so event is already set when withEvent receives it;
     * moving this line above event would pass null.
     */
    private val triggeredLiveData: TriggeredLiveData<T> = withEvent(event)

    /**
     * Calls the event bound to this LiveData.
     */
    fun call() {
        // The event rejects re-entry, so calling this from an observer that the same event is
        // currently notifying throws IllegalArgumentException.
        event.call()
    }

    /**
     * The function is handed over as is; triggeredLiveData decides when it runs.
     */
    fun withAction(function: () -> Unit) {
        triggeredLiveData.withAction(function)
    }

    /**
     * Each withSources overload passes its sources, in the same order, and its lambdas to the
     * triggeredLiveData overload with the same number of sources; this one takes six.
     */
    fun <A, B, C, D, E, F> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>,
                                       sourceD: LiveData<D>, sourceE: LiveData<E>, sourceF: LiveData<F>,
                                       onChanged: (a: A, b: B, c: C, d: D, e: E, f: F) -> Unit) {
        triggeredLiveData.withSources(sourceA, sourceB, sourceC, sourceD, sourceE, sourceF, onChanged)
    }

    fun <A, B, C, D, E> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>,
                                    sourceD: LiveData<D>, sourceE: LiveData<E>,
                                    onChanged: (a: A, b: B, c: C, d: D, e: E) -> Unit) {
        triggeredLiveData.withSources(sourceA, sourceB, sourceC, sourceD, sourceE, onChanged)
    }

    fun <A, B, C, D> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>,
                                 sourceD: LiveData<D>, onChanged: (a: A, b: B, c: C, d: D) -> Unit) {
        triggeredLiveData.withSources(sourceA, sourceB, sourceC, sourceD, onChanged)
    }

    /**
     * Overloads that take mustEmit pass the predicate along with onChanged; how mustEmit gates
     * onChanged is decided by triggeredLiveData.
     */
    fun <A, B, C, D> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>,
                                 sourceD: LiveData<D>,
                                 mustEmit: (a: A, b: B, c: C, d: D) -> Boolean,
                                 onChanged: (a: A, b: B, c: C, d: D) -> Unit) {
        triggeredLiveData.withSources(sourceA, sourceB, sourceC, sourceD, mustEmit, onChanged)
    }

    fun <A, B, C> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>,
                              onChanged: (a: A, b: B, c: C) -> Unit) {
        triggeredLiveData.withSources(sourceA, sourceB, sourceC, onChanged)
    }

    fun <A, B, C> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>,
                              mustEmit: (a: A, b: B, c: C) -> Boolean,
                              onChanged: (a: A, b: B, c: C) -> Unit) {
        triggeredLiveData.withSources(sourceA, sourceB, sourceC, mustEmit, onChanged)
    }

    fun <A, B> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>,
                           onChanged: (a: A, b: B) -> Unit) {
        triggeredLiveData.withSources(sourceA, sourceB, onChanged)
    }

    fun <A, B> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>,
                           mustEmit: (a: A, b: B) -> Boolean,
                           onChanged: (a: A, b: B) -> Unit) {
        triggeredLiveData.withSources(sourceA, sourceB, mustEmit, onChanged)
    }

    /**
     * The single-source overloads, with and without mustEmit, forward their arguments the same
     * way.
     */
    fun <A> withSources(sourceA: LiveData<A>, onChanged: (a: A) -> Unit) {
        triggeredLiveData.withSources(sourceA, onChanged)
    }

    fun <A> withSources(sourceA: LiveData<A>, mustEmit: (a: A) -> Boolean, onChanged: (a: A) -> Unit) {
        triggeredLiveData.withSources(sourceA, mustEmit, onChanged)
    }
}
