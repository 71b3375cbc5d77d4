/*
 * Lets a view model run callbacks only when a shared ViewModelEvent is fired, alone or combined
 * with one to five LiveData sources. Each observe call asks the event for a fresh item LiveData
 * and registers it with the given sources on the wrapped MediatorLiveData, so a change to any of
 * them re-reads all current values. A callback runs only while its item is marked called. It first
 * resets that item through consumeById and then applies the mustEmit filter to the cast values.
 * Sources feed this class only while the mediator itself has an active observer, as
 * MediatorLiveData works.
 */
package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class EventMediator<T>(private val mediatorLiveData: MediatorLiveData<T>, private val event: ViewModelEvent) {

    /**
     * Resets the item before running function, so one fire runs it at most once for this
     * registration.
     */
    private fun handleEvent(function: () -> Unit, item: ViewModelEvent.EventItem) {
        if(item.isCalled) {
            event.consumeById(item.eventId)

            function()
        }
    }

    /**
     * Attaches a new SourcesChangedObserver for each source. MediatorLiveData throws
     * IllegalArgumentException when the same LiveData is added again with a different observer, so
     * a source may appear only once per call and cannot be reused by another observe call on this
     * mediator.
     */
    private fun addSources(mediatorLiveData: MediatorLiveData<T>, list: List<LiveData<*>>, mustEmit: (List<*>) -> Boolean,
                           onChanged: (List<Any?>) -> Unit) {
        list.forEach {
            mediatorLiveData.addSource(it, SourcesChangedObserver(list, mustEmit, onChanged))
        }
    }

    /**
     * Registers a fresh event item with no data sources; a fire that reaches this item runs
     * function through handleEvent.
     */
    fun observeEvent(function: () -> Unit) {
        mediatorLiveData.addSource(event.newEvent()) { handleEvent(function, it) }
    }

    /**
     * Filters with equalsPredicate5 and then asserts that every value is non-null, so a null that
     * passes the filter throws NullPointerException before onChanged runs.
     */
    fun <A, B, C, D, E> observe5(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>, sourceD: LiveData<D>, sourceE: LiveData<E>,
                                 onChanged: (A, B, C, D, E) -> Unit) = observeWithFilter5(sourceA, sourceB, sourceC, sourceD, sourceE,
        equalsPredicate5) { a, b, c, d, e -> onChanged(a!!, b!!, c!!, d!!, e!!) }

    fun <A, B, C, D, E> observeWithFilter5(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>, sourceD: LiveData<D>, sourceE: LiveData<E>,
                                 mustEmit: (A, B, C, D, E) -> Boolean,
                                 onChanged: (A, B, C, D, E) -> Unit) {
        // The event item sits at index 0, so the casts below read the sources from index 1 in
        // argument order. ItemPresentPredicate2 only tests index 0, which stays non-null because
        // newEvent sets an initial item and every update replaces it with another item.
        addSources(mediatorLiveData, listOf(event.newEvent(), sourceA, sourceB, sourceC, sourceD, sourceE), ItemPresentPredicate2) {
            val eventItem = (it[0] as ViewModelEvent.EventItem)

            if (eventItem.isCalled) {
                // The item is reset before mustEmit runs, so a fire that arrives while the filter
                // rejects the values is used up and is not replayed when the sources change later.
                event.consumeById(eventItem.eventId)

                @Suppress("UNCHECKED_CAST")
                val itemA = it[1] as A
                @Suppress("UNCHECKED_CAST")
                val itemB = it[2] as B
                @Suppress("UNCHECKED_CAST")
                val itemC = it[3] as C
                @Suppress("UNCHECKED_CAST")
                val itemD = it[4] as D
                @Suppress("UNCHECKED_CAST")
                val itemE = it[5] as E

                if(mustEmit(itemA, itemB, itemC, itemD, itemE)) {
                    onChanged(itemA, itemB, itemC, itemD, itemE)
                }
            }
        }
    }

    fun <A, B, C, D> observe4(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>, sourceD: LiveData<D>,
                              onChanged: (A, B, C, D) -> Unit) = observeWithFilter4(sourceA, sourceB, sourceC, sourceD, equalsPredicate4) { a, b, c, d -> onChanged(a!!, b!!, c!!, d!!) }

    fun <A, B, C, D> observeWithFilter4(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>, sourceD: LiveData<D>,
                                        mustEmit: (A, B, C, D) -> Boolean,
                                        onChanged: (A, B, C, D) -> Unit) {
        // The list layout here is [item, A, B, C, D], and ItemPresentPredicate1 makes the same
        // index-0 check as in the other arities.
        addSources(mediatorLiveData, listOf(event.newEvent(), sourceA, sourceB, sourceC, sourceD), ItemPresentPredicate1) {
            val eventItem = (it[0] as ViewModelEvent.EventItem)

            if (eventItem.isCalled) {
                event.consumeById(eventItem.eventId)

                @Suppress("UNCHECKED_CAST")
                val itemA = it[1] as A
                @Suppress("UNCHECKED_CAST")
                val itemB = it[2] as B
                @Suppress("UNCHECKED_CAST")
                val itemC = it[3] as C
                @Suppress("UNCHECKED_CAST")
                val itemD = it[4] as D

                if(mustEmit(itemA, itemB, itemC, itemD)) {
                    onChanged(itemA, itemB, itemC, itemD)
                }
            }
        }
    }

    fun <A, B, C> observe3(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>,
                           onChanged: (A, B, C) -> Unit) = observeWithFilter3(sourceA, sourceB, sourceC, equalsPredicate3) { a, b, c -> onChanged(a!!, b!!, c!!) }

    fun <A, B, C> observeWithFilter3(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>,
                                     mustEmit: (A, B, C) -> Boolean,
                                     onChanged: (A, B, C) -> Unit) {
        addSources(mediatorLiveData, listOf(event.newEvent(), sourceA, sourceB, sourceC), ItemPresentPredicate5) {
            val eventItem = (it[0] as ViewModelEvent.EventItem)

            if (eventItem.isCalled) {
                event.consumeById(eventItem.eventId)

                @Suppress("UNCHECKED_CAST")
                val itemA = it[1] as A
                @Suppress("UNCHECKED_CAST")
                val itemB = it[2] as B
                @Suppress("UNCHECKED_CAST")
                val itemC = it[3] as C

                if(mustEmit(itemA, itemB, itemC)) {
                    onChanged(itemA, itemB, itemC)
                }
            }
        }
    }

    fun <A, B> observe2(sourceA: LiveData<A>, sourceB: LiveData<B>,
                        onChanged: (A, B) -> Unit) = observeWithFilter2(sourceA, sourceB, equalsPredicate2) { a, b -> onChanged(a!!, b!!) }

    fun <A, B> observeWithFilter2(sourceA: LiveData<A>, sourceB: LiveData<B>,
                                  mustEmit: (A, B) -> Boolean,
                                  onChanged: (A, B) -> Unit) {
        addSources(mediatorLiveData, listOf(event.newEvent(), sourceA, sourceB), ItemPresentPredicate4) {
            val eventItem = (it[0] as ViewModelEvent.EventItem)

            if (eventItem.isCalled) {
                event.consumeById(eventItem.eventId)

                @Suppress("UNCHECKED_CAST")
                val itemA = it[1] as A
                @Suppress("UNCHECKED_CAST")
                val itemB = it[2] as B

                if(mustEmit(itemA, itemB)) {
                    onChanged(itemA, itemB)
                }
            }
        }
    }

    /**
     * NotNullPredicate drops null values, so the assertion below never throws and a null update is
     * skipped.
     */
    fun <A> observe1(sourceA: LiveData<A>, onChanged: (A) -> Unit) = observeWithFilter1(sourceA, NotNullPredicate) { onChanged(it!!) }

    fun <A> observeWithFilter1(sourceA: LiveData<A>,
                               mustEmit: (A) -> Boolean,
                               onChanged: (A) -> Unit) {
        addSources(mediatorLiveData, listOf(event.newEvent(), sourceA), ItemPresentPredicate3) {
            val eventItem = (it[0] as ViewModelEvent.EventItem)

            if (eventItem.isCalled) {
                event.consumeById(eventItem.eventId)

                @Suppress("UNCHECKED_CAST")
                val itemA = it[1] as A

                // Example: sourceA holds null when fire() arrives, so NotNullPredicate rejects it;
                // setting sourceA to 5 afterwards does not call onChanged until the next fire.
                if(mustEmit(itemA)) {
                    onChanged(itemA)
                }
            }
        }
    }
}
