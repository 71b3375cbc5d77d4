/*
 * Extension helpers for androidx LiveData: combining several sources into a MediatorLiveData,
 * filtering, one-shot observation, thin wrappers over Transformations, and setters for error
 * LiveData. Each typed addSources overload packs its sources into a positional list and hands it
 * to addSourcesToMediator. That function re-reads every source's current value whenever any source
 * emits, and calls onChanged only if the gate accepts the snapshot. The overloads without an
 * explicit gate use the notNullCheck lambdas, so their callbacks wait until every source holds a
 * non-null value.
 */
package com.ixvaza.cps.utils.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.state.ObservableValue

/**
 * Default gate for the two-source overloads: true only when both values are non-null. Its siblings
 * apply the same rule to three through six values.
 */
val notNullCheck2: (Any?, Any?) -> Boolean = { a, b ->
    allNotNull(a, b)
}

val notNullCheck3: (Any?, Any?, Any?) -> Boolean = { a, b, c ->
    allNotNull(a, b, c)
}

val notNullCheck4: (Any?, Any?, Any?, Any?) -> Boolean = { a, b, c, d ->
    allNotNull(a, b, c, d)
}

val notNullCheck5: (Any?, Any?, Any?, Any?, Any?) -> Boolean = { a, b, c, d, e ->
    allNotNull(a, b, c, d, e)
}

val notNullCheck6: (Any?, Any?, Any?, Any?, Any?, Any?) -> Boolean = { a, b, c, d, e, f ->
    allNotNull(a, b, c, d, e, f)
}

/**
 * Runs onChanged only once both sources hold non-null values, which is why the `!!` casts cannot
 * fail. It never sets the mediator's value itself, so onChanged must do that. Overloads without a
 * gate exist for two to six sources only.
 */
fun <T, A, B> MediatorLiveData<T>.addSources(sourceA: LiveData<A>,
                                             sourceB: LiveData<B>,
                                             onChanged: (A, B) -> Unit) = addSources(sourceA, sourceB, notNullCheck2) { a, b -> onChanged(a!!, b!!) }

fun <T, A, B, C> MediatorLiveData<T>.addSources(sourceA: LiveData<A>,
                                                sourceB: LiveData<B>,
                                                sourceC: LiveData<C>,
                                                onChanged: (A, B, C) -> Unit) = addSources(sourceA, sourceB, sourceC, notNullCheck3) { a, b, c -> onChanged(a!!, b!!, c!!) }

fun <T, A, B, C, D> MediatorLiveData<T>.addSources(sourceA: LiveData<A>,
                                                   sourceB: LiveData<B>,
                                                   sourceC: LiveData<C>,
                                                   sourceD: LiveData<D>,
                                                   onChanged: (A, B, C, D) -> Unit) = addSources(sourceA, sourceB, sourceC, sourceD, notNullCheck4) { a, b, c, d -> onChanged(a!!, b!!, c!!, d!!) }

fun <T, A, B, C, D, E> MediatorLiveData<T>.addSources(sourceA: LiveData<A>,
                                                      sourceB: LiveData<B>,
                                                      sourceC: LiveData<C>,
                                                      sourceD: LiveData<D>,
                                                      sourceE: LiveData<E>,
                                                      onChanged: (A, B, C, D, E) -> Unit) = addSources(sourceA, sourceB, sourceC, sourceD, sourceE, notNullCheck5) { a, b, c, d, e -> onChanged(a!!, b!!, c!!, d!!, e!!) }

fun <T, A, B, C, D, E, F> MediatorLiveData<T>.addSources(sourceA: LiveData<A>,
                                                         sourceB: LiveData<B>,
                                                         sourceC: LiveData<C>,
                                                         sourceD: LiveData<D>,
                                                         sourceE: LiveData<E>,
                                                         sourceF: LiveData<F>,
                                                         onChanged: (A, B, C, D, E, F) -> Unit) =
    addSources(sourceA, sourceB, sourceC, sourceD, sourceE, sourceF, notNullCheck6) { a, b, c, d, e, f -> onChanged(a!!, b!!, c!!, d!!, e!!, f!!) }

/**
 * Casts are positional: args[0] is sourceA because the list is built in parameter order.
 * Reordering either the list or the casts would feed values to the wrong parameters.
 */
fun <T, A, B> MediatorLiveData<T>.addSources(sourceA: LiveData<A>,
                                             sourceB: LiveData<B>,
                                             mustEmit: (A, B) -> Boolean,
                                             onChanged: (A, B) -> Unit) {
    addSourcesToMediator(listOf(sourceA, sourceB), onChanged = { args ->
        @Suppress("UNCHECKED_CAST")
        onChanged(args[0] as A, args[1] as B)
    },
        mustEmit = { args ->
            @Suppress("UNCHECKED_CAST")
            mustEmit(args[0] as A, args[1] as B)
        })
}

fun <T, A, B, C> MediatorLiveData<T>.addSources(sourceA: LiveData<A>,
                                                sourceB: LiveData<B>,
                                                sourceC: LiveData<C>,
                                                mustEmit: (A, B, C) -> Boolean,
                                                onChanged: (A, B, C) -> Unit) {
    addSourcesToMediator(listOf(sourceA, sourceB, sourceC), onChanged = { args ->
        @Suppress("UNCHECKED_CAST")
        onChanged(args[0] as A, args[1] as B, args[2] as C)
    },
        mustEmit = { args ->
            @Suppress("UNCHECKED_CAST")
            mustEmit(args[0] as A, args[1] as B, args[2] as C)
        })
}

fun <T, A, B, C, D> MediatorLiveData<T>.addSources(sourceA: LiveData<A>,
                                                   sourceB: LiveData<B>,
                                                   sourceC: LiveData<C>,
                                                   sourceD: LiveData<D>,
                                                   mustEmit: (A, B, C, D) -> Boolean,
                                                   onChanged: (A, B, C, D) -> Unit) {
    addSourcesToMediator(listOf(sourceA, sourceB, sourceC, sourceD), onChanged = { args ->
        @Suppress("UNCHECKED_CAST")
        onChanged(args[0] as A, args[1] as B, args[2] as C, args[3] as D)
    },
        mustEmit = { args ->
            @Suppress("UNCHECKED_CAST")
            mustEmit(args[0] as A, args[1] as B, args[2] as C, args[3] as D)
        })
}

fun <T, A, B, C, D, E> MediatorLiveData<T>.addSources(sourceA: LiveData<A>,
                                                      sourceB: LiveData<B>,
                                                      sourceC: LiveData<C>,
                                                      sourceD: LiveData<D>,
                                                      sourceE: LiveData<E>,
                                                      mustEmit: (A, B, C, D, E) -> Boolean,
                                                      onChanged: (A, B, C, D, E) -> Unit) {
    addSourcesToMediator(listOf(sourceA, sourceB, sourceC, sourceD, sourceE), onChanged = { args ->
        @Suppress("UNCHECKED_CAST")
        onChanged(args[0] as A, args[1] as B, args[2] as C, args[3] as D, args[4] as E)
    },
        mustEmit = { args ->
            @Suppress("UNCHECKED_CAST")
            mustEmit(args[0] as A, args[1] as B, args[2] as C, args[3] as D, args[4] as E)
        })
}

fun <T, A, B, C, D, E, F> MediatorLiveData<T>.addSources(sourceA: LiveData<A>,
                                                         sourceB: LiveData<B>,
                                                         sourceC: LiveData<C>,
                                                         sourceD: LiveData<D>,
                                                         sourceE: LiveData<E>,
                                                         sourceF: LiveData<F>,
                                                         mustEmit: (A, B, C, D, E, F) -> Boolean,
                                                         onChanged: (A, B, C, D, E, F) -> Unit) {
    addSourcesToMediator(listOf(sourceA, sourceB, sourceC, sourceD, sourceE, sourceF), onChanged = { args ->
        @Suppress("UNCHECKED_CAST")
        onChanged(args[0] as A, args[1] as B, args[2] as C, args[3] as D, args[4] as E, args[5] as F)
    },

        mustEmit = { args ->
            @Suppress("UNCHECKED_CAST")
            mustEmit(args[0] as A, args[1] as B, args[2] as C, args[3] as D, args[4] as E, args[5] as F)
        })
}

/**
 * The seven-source form exists only with an explicit mustEmit; there is no not-null default for
 * it.
 */
fun <T, A, B, C, D, E, F, G> MediatorLiveData<T>.addSources(sourceA: LiveData<A>,
                                                            sourceB: LiveData<B>,
                                                            sourceC: LiveData<C>,
                                                            sourceD: LiveData<D>,
                                                            sourceE: LiveData<E>,
                                                            sourceF: LiveData<F>,
                                                            sourceG: LiveData<G>,
                                                            mustEmit: (A, B, C, D, E, F, G) -> Boolean,
                                                            onChanged: (A, B, C, D, E, F, G) -> Unit) {
    addSourcesToMediator(listOf(sourceA, sourceB, sourceC, sourceD, sourceE, sourceF, sourceG), onChanged = { args ->
        @Suppress("UNCHECKED_CAST")
        onChanged(args[0] as A, args[1] as B, args[2] as C, args[3] as D, args[4] as E, args[5] as F, args[6] as G)
    },

        mustEmit = { args ->
            @Suppress("UNCHECKED_CAST")
            mustEmit(args[0] as A, args[1] as B, args[2] as C, args[3] as D, args[4] as E, args[5] as F, args[6] as G)
        })
}

/**
 * Values that fail the predicate are dropped, so observers keep seeing the last value that passed.
 * Example: with `it > 0`, emissions 3, -1, 5 deliver 3, then 5.
 */
fun <T> LiveData<T>.filter(predicate: (T) -> Boolean): LiveData<T> = MediatorLiveData<T>().also { mediator ->
    mediator.addSource(this) { value -> if (predicate(value)) mediator.value = value }
}

/**
 * The action runs before the value is set, so observers of the returned LiveData see the value
 * only after the side effect has run.
 */
fun <T> LiveData<T>.doOnEmission(action: () -> Unit): LiveData<T> = MediatorLiveData<T>().also { mediator ->
    mediator.addSource(this) {
        action()
        mediator.value = it
    }
}

/**
 * Makes the source LiveData Observe some event.
 * Once this event has been triggered the the [block] is executed and the source LiveData is unsubscribed.
 */
fun <T, Q> MediatorLiveData<T>.listenSourceOnce(source: LiveData<Q>, block: (Q) -> Unit) {
    // The observer runs only while the mediator has active observers, so the one emission is
    // consumed only once something observes the mediator.
    addSource(source) {
        // The source is removed before block runs, so block may add the same source again. Any
        // further emission it triggers will not reach this observer.
        removeSource(source)
        block(it)
    }
}

/**
 * Identity map, so the result is a new LiveData instance that mirrors this one's values.
 */
fun <T> LiveData<T>.replicate(): LiveData<T> = Transformations.map(this) { it }

fun <T> MediatorLiveData<T>.replicate(source: LiveData<T>) {
    // postValue hands the value to the main thread asynchronously. Several emissions before that
    // dispatch collapse into the latest one.
    addSource(source) { postValue(it) }
}

/**
 * The vararg array is scanned for null. With no arguments it returns true.
 */
private fun allNotNull(vararg args: Any?) = !args.contains(null)

fun <X, Y> LiveData<X>.map(transformation: (X) -> Y): LiveData<Y> {
    return Transformations.map(this) { transformation(it) }
}

fun <X, Y> LiveData<X>.switchMap(transformation: (X) -> LiveData<Y>): LiveData<Y> {
    return Transformations.switchMap(this) { transformation(it) }
}

/**
 * Only builds a TriggeredSwitchLiveData around this event.
 */
fun ViewModelEvent.switchMap() = TriggeredSwitchLiveData(this)

/**
 *  Similar to switchMap, the difference is that the new created LiveData remains linked to the source
 *  (i.e. upstream) LiveData.
 */
fun <X, Y> LiveData<X>.switchMapWithEvent(event: ViewModelEvent,
                                          transformation: (X) -> LiveData<Y>): LiveData<Y> {
    // The mediator's value is itself a LiveData. Each source emission replaces it with a freshly
    // transformed LiveData.
    val mediator = MediatorLiveData<LiveData<Y>>()
    mediator.withEvent(event)
        .withSources(this) { value: X ->
            mediator.value = transformation(value)
        }
    // Flattens the nested LiveData: the result follows whichever inner LiveData the mediator holds
    // at the moment and drops the previous one.
    return Transformations.switchMap(mediator) { it }
}

fun <T> LiveData<T>.toViewModelObservable(): ObservableValue<T> = ObservableValue(this)

/**
 * Only wraps this mediator and the event in a TriggeredLiveData.
 */
fun <T> MediatorLiveData<T>.withEvent(event: ViewModelEvent) = TriggeredLiveData(this, event)

fun <T, A> MediatorLiveData<T>.addSources(sourceA: LiveData<A>,
                                          mustEmit: (A) -> Boolean,
                                          onChanged: (A) -> Unit) {

    // Single-source form with no default gate; mustEmit decides alone, including for null values.
    addSourcesToMediator(listOf(sourceA), onChanged = { args ->
        @Suppress("UNCHECKED_CAST")
        onChanged(args[0] as A)
    },
        mustEmit = { args ->
            @Suppress("UNCHECKED_CAST")
            mustEmit(args[0] as A)
        })
}

/**
 * For each listed LiveData, the method initializes it registering observers on every source
 * but waiting for this [mustEmit] validation before [onChanged] to be invoked,
 * i.e. only notifies the observers when the [mustEmit] function returns true.
 */
private fun <T> MediatorLiveData<T>.addSourcesToMediator(sources: List<LiveData<out Any?>>,
                                                         mustEmit: (List<Any?>) -> Boolean,
                                                         onChanged: (List<Any?>) -> Unit,
                                                         onNotMet: (() -> Unit)? = null) = run {

    // One observer per source, all sharing the same gate and callback. Listing the same LiveData
    // twice makes the second addSource throw, because each lambda is a distinct observer.
    sources.forEach { sourceData ->
        addSource(sourceData) {
            // Snapshot of all current values, not just the emitter's. A source that has never been
            // set reads as null. Example with notNullCheck2: A emits 1 while B is unset gives [1,
            // null], and onChanged is skipped. When B then emits "x", the snapshot is [1, "x"] and
            // onChanged(1, "x") runs.
            val sourceValues = sources.map { it.value }
            // onNotMet defaults to null, and every call in this file leaves it unset, so a
            // rejected snapshot is silently ignored here.
            if (mustEmit(sourceValues)) onChanged(sourceValues)
            else onNotMet?.invoke()
        }
    }
}

fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    // observeForever ignores lifecycle, so the wrapper stays registered until the first delivery.
    // If the LiveData already holds a value, that value is delivered right away.
    observeForever(object : Observer<T> {
        override fun onChanged(operation: T) {
            observer.onChanged(operation)
            // Removes only this wrapper. Each observeOnce call registers its own wrapper, so two
            // calls give two one-shot deliveries.
            removeObserver(this)
        }
    })
}

fun <T> LiveData<T>.observeOnce(func: (T) -> Unit) {
    // Adapts the lambda to an Observer and inherits the same single-delivery behaviour.
    observeOnce(Observer { func.invoke(it) })
}

fun <T> MutableLiveData<ViewModelError<T>>.setError(error: T,
                                                    message: String? = null,
                                                    description: String? = null) {
    // Setting value is synchronous and, under LiveData's rules, must happen on the main thread.
    // Use postError from other threads.
    value = ViewModelError(error, message, description)
}

fun <T> MutableLiveData<ViewModelError<T>>.postError(error: T,
                                                     message: String? = null,
                                                     description: String? = null) {
    // Callable from any thread; the error reaches observers later, on the main thread.
    postValue(ViewModelError(error, message, description))
}

fun <T> MutableLiveData<ViewModelError<T>>.setNoError() {
    // This clears through value, so the cleared state is set immediately on the main thread.
    value = ViewModelError.cleared()
}

fun <T> MutableLiveData<ViewModelError<T>>.postNoError() {
    // Asynchronous counterpart of setNoError. A set made before this post is dispatched will be
    // overwritten by the cleared state.
    postValue(ViewModelError.cleared())
}
