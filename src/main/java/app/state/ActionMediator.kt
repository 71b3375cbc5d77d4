/*
 * Wraps a MediatorLiveData so that callers can register LiveData sources or a no-argument action,
 * and can fire that action on demand. A private ViewModelEvent trigger is bound to this mediator
 * through withEvent, and call() fires it. withAction and every withSources overload delegate to
 * that single sources object.
 */
package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A [MediatorLiveData] driven by the sources or the action registered on it; [call] fires its trigger.
 */
class ActionMediator<T> : MediatorLiveData<T>() {

    private val trigger = ViewModelEvent()
    /**
     * Built from trigger during construction, so trigger must stay declared above it; all
     * registrations share this one object.
     */
    private val sources = this.withEvent(trigger)

    fun call() {
        trigger.fire()
    }

    fun withAction(function: () -> Unit) {
        sources.observeEvent(function)
    }

    fun <A> withSources(sourceA: LiveData<A>, onChanged: (A) -> Unit) {
        sources.observe1(sourceA, onChanged)
    }

    /**
     * Unlike the other two-source overload, this also passes the mustEmit predicate on to
     * observeWithFilter2.
     */
    fun <A, B> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, mustEmit: (A, B) -> Boolean, onChanged: (A, B) -> Unit) {
        sources.observeWithFilter2(sourceA, sourceB, mustEmit, onChanged)
    }

    fun <A, B> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, onChanged: (A, B) -> Unit) {
        sources.observe2(sourceA, sourceB, onChanged)
    }

    fun <A, B, C> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>, onChanged: (A, B, C) -> Unit) {
        sources.observe3(sourceA, sourceB, sourceC, onChanged)
    }

    fun <A, B, C, D> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>, sourceD: LiveData<D>, onChanged: (A, B, C, D) -> Unit) {
        sources.observe4(sourceA, sourceB, sourceC, sourceD, onChanged)
    }

    fun <A, B, C, D, E> withSources(
        sourceA: LiveData<A>,
        sourceB: LiveData<B>,
        sourceC: LiveData<C>,
        sourceD: LiveData<D>,
        sourceE: LiveData<E>,
        onChanged: (A, B, C, D, E) -> Unit,
    ) {
        sources.observe5(sourceA, sourceB, sourceC, sourceD, sourceE, onChanged)
    }
}
