/*
 * Runs caller callbacks on a MediatorLiveData only when a ViewModelEvent item arrives marked as
 * called. Each method registers the event's observable on the wrapped mediator, either alone or
 * with one to six LiveData sources. When an item is called, its id is first consumed through
 * event.consumeSingle, and then the callback may run with the current source values. The overloads
 * that take mustEmit leave the decision to that predicate and pass the values through unchanged.
 * The other overloads pass values only after a null check and unwrap them with !!. Every
 * registration adds to the same mediator, so that mediator must be observed for any callback to
 * fire.
 */
package com.ixvaza.cps.utils.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class TriggeredLiveData<T>(private val mediatorLiveData: MediatorLiveData<T>, private val event: ViewModelEvent) {

    /**
     * Event-only trigger: the mediator observes just the event and runs function once for each
     * called item, with no source values involved.
     */
    fun withAction(function: () -> Unit) {
        mediatorLiveData.addSource(event.createObservable()) {
            if (it.called) {
                // The id is consumed before function runs, so an exception thrown from function
                // leaves the item already consumed.
                event.consumeSingle(it.id)
                function()
            }
        }
    }

    /**
     * mustEmit alone gates the callback. Values go to onChanged unchanged when mustEmit accepts
     * them.
     */
    fun <A> withSources(sourceA: LiveData<A>, mustEmit: (A) -> Boolean, onChanged: (A) -> Unit) {
        // Consumption happens before mustEmit is asked, so a rejected value still uses up the
        // trigger: if mustEmit(a) returns false, the id is consumed and onChanged waits for the
        // next called item.
        mediatorLiveData.addSources(
            event.createObservable(),
            sourceA,
            ItemPresence1Primary
        ) { item, a ->
            if (item!!.called) {
                event.consumeSingle(item.id)
                if (mustEmit(a)) {
                    onChanged(a)
                }
            }
        }
    }

    /**
     * This overload handles the trigger the same way, but instead of a caller predicate it
     * requires the value to be non-null.
     */
    fun <A> withSources(sourceA: LiveData<A>, onChanged: (A) -> Unit) {
        mediatorLiveData.addSources(
            event.createObservable(),
            sourceA,
            ItemPresence1Secondary
        ) { item, a ->
            if (item!!.called) {
                event.consumeSingle(item.id)
                // With sourceA holding null, the id has already been consumed above and onChanged
                // is skipped for this trigger.
                if (a != null) {
                    onChanged.invoke(a)
                }
            }
        }
    }

    /**
     * In this two-source predicate variant, a and b reach mustEmit and onChanged unchanged, nulls
     * included, so both callbacks must cope with null values.
     */
    fun <A, B> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, mustEmit: (A, B) -> Boolean, onChanged: (A, B) -> Unit) {
        mediatorLiveData.addSources(
            event.createObservable(),
            sourceA,
            sourceB,
            ItemPresence2Primary
        ) { it, a, b ->
            if (it!!.called) {
                event.consumeSingle(it.id)
                if (mustEmit(a, b)) {
                    onChanged(a, b)
                }
            }
        }
    }

    fun <A, B> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, onChanged: (A, B) -> Unit) {
        mediatorLiveData.addSources(
            event.createObservable(),
            sourceA,
            sourceB,
            ItemPresence2Secondary
        ) { it, a, b ->
            if (it!!.called) {
                event.consumeSingle(it.id)
                // notNullCheck2 gates the call, and the !! below throws if a null gets through, so
                // a passing check must mean both a and b are non-null.
                if (notNullCheck2(a, b)) {
                    onChanged(
                        a!!,
                        b!!
                    )
                }
            }
        }
    }

    /**
     * In the three-source predicate variant, the trigger is consumed even when mustEmit(a, b, c)
     * returns false.
     */
    fun <A, B, C> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>, mustEmit: (A, B, C) -> Boolean, onChanged: (A, B, C) -> Unit) {
        mediatorLiveData.addSources(
            event.createObservable(),
            sourceA,
            sourceB,
            sourceC,
            ItemPresence3Primary
        ) { it, a, b, c ->
            if (it!!.called) {
                event.consumeSingle(it.id)
                if (mustEmit(a, b, c)) {
                    onChanged(a, b, c)
                }
            }
        }
    }

    /**
     * This three-source variant is gated by notNullCheck3 and unwrapped with !!, and the trigger
     * is consumed whether or not the check passes.
     */
    fun <A, B, C> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>, onChanged: (A, B, C) -> Unit) {
        mediatorLiveData.addSources(
            event.createObservable(),
            sourceA,
            sourceB,
            sourceC,
            ItemPresence3Secondary
        ) { it, a, b, c ->
            if (it!!.called) {
                event.consumeSingle(it.id)
                if (notNullCheck3(a, b, c)) {
                    onChanged(a!!, b!!, c!!)
                }
            }
        }
    }

    /**
     * Four sources. mustEmit sees the sources' values and decides alone.
     */
    fun <A, B, C, D> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>, sourceD: LiveData<D>, mustEmit: (A, B, C, D) -> Boolean, onChanged: (A, B, C, D) -> Unit) {
        // ItemPresence4Primary looks only at the event item, never at the four source values.
        mediatorLiveData.addSources(
            event.createObservable(),
            sourceA,
            sourceB,
            sourceC,
            sourceD,
            ItemPresence4Primary
        ) { it, a, b, c, d ->
            if (it!!.called) {
                event.consumeSingle(it.id)
                if (mustEmit(a, b, c, d)) {
                    onChanged(a, b, c, d)
                }
            }
        }
    }

    /**
     * In the four-source variant, notNullCheck4 must only pass when a, b, c and d are all
     * non-null, because each one is then unwrapped with !!.
     */
    fun <A, B, C, D> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>, sourceD: LiveData<D>, onChanged: (A, B, C, D) -> Unit) {
        mediatorLiveData.addSources(
            event.createObservable(),
            sourceA,
            sourceB,
            sourceC,
            sourceD,
            ItemPresence4Secondary
        ) { it, a, b, c, d ->
            if (it!!.called) {
                event.consumeSingle(it.id)
                if (notNullCheck4(a, b, c, d)) {
                    onChanged(a!!, b!!, c!!, d!!)
                }
            }
        }
    }

    /**
     * In the five-source predicate variant, all five values go to mustEmit and onChanged as they
     * are, with no null handling here.
     */
    fun <A, B, C, D, E> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>, sourceD: LiveData<D>, sourceE: LiveData<E>, mustEmit: (A, B, C, D, E) -> Boolean, onChanged: (A, B, C, D, E) -> Unit) {
        mediatorLiveData.addSources(
            event.createObservable(),
            sourceA,
            sourceB,
            sourceC,
            sourceD,
            sourceE,
            ItemPresence5Primary
        ) { it, a, b, c, d, e ->
            if (it!!.called) {
                event.consumeSingle(it.id)
                if (mustEmit(a, b, c, d, e)) {
                    onChanged(a, b, c, d, e)
                }
            }
        }
    }

    /**
     * In the five-source variant, the trigger is consumed first and onChanged runs only when
     * notNullCheck5 passes, with each value then forced through !!.
     */
    fun <A, B, C, D, E> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>, sourceD: LiveData<D>, sourceE: LiveData<E>, onChanged: (A, B, C, D, E) -> Unit) {
        mediatorLiveData.addSources(
            event.createObservable(),
            sourceA,
            sourceB,
            sourceC,
            sourceD,
            sourceE,
            ItemPresence5Secondary
        ) { it, a, b, c, d, e ->
            if (it!!.called) {
                event.consumeSingle(it.id)
                if (notNullCheck5(a, b, c, d, e)) {
                    onChanged(a!!, b!!, c!!, d!!, e!!)
                }
            }
        }
    }

    /**
     * In the six-source predicate variant, the order is the same as the smaller forms: check
     * called, consume the id, then ask mustEmit.
     */
    fun <A, B, C, D, E, F> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>, sourceD: LiveData<D>, sourceE: LiveData<E>, sourceF: LiveData<F>, mustEmit: (A, B, C, D, E, F) -> Boolean, onChanged: (A, B, C, D, E, F) -> Unit) {
        mediatorLiveData.addSources(
            event.createObservable(),
            sourceA,
            sourceB,
            sourceC,
            sourceD,
            sourceE,
            sourceF,
            ItemPresence6Primary
        ) { it, a, b, c, d, e, f ->
            if (it!!.called) {
                event.consumeSingle(it.id)
                if (mustEmit(a, b, c, d, e, f)) {
                    onChanged(a, b, c, d, e, f)
                }
            }
        }
    }

    /**
     * In the six-source variant, a failed notNullCheck6 still consumes the trigger, and the next
     * call needs a new called item.
     */
    fun <A, B, C, D, E, F> withSources(sourceA: LiveData<A>, sourceB: LiveData<B>, sourceC: LiveData<C>, sourceD: LiveData<D>, sourceE: LiveData<E>, sourceF: LiveData<F>, onChanged: (A, B, C, D, E, F) -> Unit) {
        mediatorLiveData.addSources(
            event.createObservable(),
            sourceA,
            sourceB,
            sourceC,
            sourceD,
            sourceE,
            sourceF,
            ItemPresence6Secondary
        ) { it, a, b, c, d, e, f ->
            if (it!!.called) {
                event.consumeSingle(it.id)
                if (notNullCheck6(a, b, c, d, e, f)) {
                    onChanged(a!!, b!!, c!!, d!!, e!!, f!!)
                }
            }
        }
    }
}
