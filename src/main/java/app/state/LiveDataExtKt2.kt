@file:JvmName("LiveDataExtKt")

package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

/**
 * These return true only when every argument is non-null. The *Latest helpers pass them as
 * mustEmit, and that is what makes their !! casts safe.
 */
val equalsPredicate2: (Any?, Any?) -> Boolean = { a, b -> allNotNull(a, b) }
val equalsPredicate3: (Any?, Any?, Any?) -> Boolean = { a, b, c -> allNotNull(a, b, c) }
val equalsPredicate4: (Any?, Any?, Any?, Any?) -> Boolean = { a, b, c, d -> allNotNull(a, b, c, d) }
val equalsPredicate5: (Any?, Any?, Any?, Any?, Any?) -> Boolean = { a, b, c, d, e -> allNotNull(a, b, c, d, e) }
private val equalsPredicate6: (Any?, Any?, Any?, Any?, Any?, Any?) -> Boolean =
    { a, b, c, d, e, f -> allNotNull(a, b, c, d, e, f) }

/**
 * With no arguments this returns true.
 */
private fun allNotNull(vararg args: Any?): Boolean = !listOf(*args).contains(null)

fun <T> LiveData<T>.filter(predicate: (T) -> Boolean): LiveData<T> {
    val mediator = MediatorLiveData<T>()
    mediator.addSource(this) {
        if (predicate(it)) {
            // Values rejected by the predicate are dropped, so the mediator keeps its previous
            // value.
            mediator.value = it
        }
    }
    return mediator
}

fun <T> LiveData<T>.distinctUntilChanged(comparison: (T?, T) -> Boolean = { a, b -> a != b }): LiveData<T> {
    val mediator = MediatorLiveData<T>()
    mediator.addSource(this) {
        // The comparison gets the mediator's current value, which is null before the first
        // emission, and the new value. With the default, a first value of null is dropped because
        // null != null is false.
        if (comparison(mediator.value, it)) {
            mediator.value = it
        }
    }
    return mediator
}

fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // The observer is removed after its first delivery. Because observeForever is not tied
            // to a lifecycle, it stays registered until the source emits.
            removeObserver(this)
        }
    })
}

fun <T> LiveData<T>.observeOnceWith(func: (T) -> Unit) {
    observeOnce(Observer<T> { func(it) })
}

fun <T> MutableLiveData<ViewModelError<T>>.postEmptyState() {
    postValue(ViewModelError.empty())
}

fun <T> MutableLiveData<ViewModelError<T>>.postEmptyStateAsync() {
    postValue(ViewModelError.empty())
}

fun <T> MutableLiveData<T>.refresh() {
    // A null value is never re-dispatched.
    if (value != null) {
        // Setting the same value again makes LiveData notify every active observer a second time.
        // This must run on the main thread.
        value = value
    }
}

fun <X, Y> LiveData<X>.map(transformation: (X) -> Y): LiveData<Y> =
    Transformations.map<X, Y>(this, transformation)

fun <T> LiveData<T>.mapIdentity(): LiveData<T> =
    Transformations.map(this) { v -> v }

fun <T> MediatorLiveData<T>.replicate(source: LiveData<T>) {
    // postValue hands delivery to the main thread, and several posts made before it runs collapse
    // into the last one.
    addSource(source) { postValue(it) }
}

fun <T> LiveData<T>.asMediator(): MutableLiveData<T> {
    val mediator = MediatorLiveData<T>()
    // Unlike replicate, this uses setValue, so values are forwarded synchronously on the main
    // thread.
    mediator.addSource(this) { mediator.value = it }
    return mediator
}

fun <T> MutableLiveData<ViewModelError<T>>.setFailure(
    error: T,
    message: String? = null,
    description: String? = null
) {
    // setValue must be called on the main thread. Use postFailure from other threads.
    this.value = ViewModelError(error, message, description)
}

fun <T> MutableLiveData<ViewModelError<T>>.postFailure(
    error: T,
    message: String? = null,
    description: String? = null
) {
    this.postValue(ViewModelError(error, message, description))
}

fun <X, Y> LiveData<X>.switchMap2(transformation: (X) -> LiveData<Y>): LiveData<Y> {
    return Transformations.switchMap(this, transformation)
}

fun <T> LiveData<T>.toObservable(): ObservableValue<T> = ObservableValue(this)

fun <T> MediatorLiveData<T>.withEvent(event: ViewModelEvent): EventMediator<T> {
    return EventMediator(this, event)
}

fun <T, Q> MediatorLiveData<T>.listenSourceOnce(source: LiveData<Q>, block: (Q) -> Unit) {
    this.addSource(source) {
        // The source is removed before block runs, so block sees at most one value, even if it
        // sets values that loop back.
        this.removeSource(source)
        block(it)
    }
}

@Suppress("UNCHECKED_CAST")
fun <S, T, A, B> LiveData<T>.withLatestFrom(
    dataSource1: LiveData<A>,
    dataSource2: LiveData<B>,
    mustEmit: (T, A, B) -> Boolean,
    onChanged: MediatorLiveData<S>.(T, A, B) -> Unit
): MediatorLiveData<S> {
    val value = MediatorLiveData<S>()
    observeSources(
        value,
        this,
        listOf(dataSource1, dataSource2),
        { mustEmit(it[0] as T, it[1] as A, it[2] as B) },
        { value.onChanged(it[0] as T, it[1] as A, it[2] as B) }
    )
    return value
}

fun <S, T, A, B> LiveData<T>.combineLatestWith(
    dataSource1: LiveData<A>,
    dataSource2: LiveData<B>,
    onChanged: MediatorLiveData<S>.(T, A, B) -> Unit
): MediatorLiveData<S> =
    withLatestFrom(dataSource1, dataSource2, equalsPredicate3) { a, b, c ->
        onChanged(a!!, b!!, c!!)
    }

@Suppress("UNCHECKED_CAST")
fun <S, T, A> LiveData<T>.withLatestFrom(
    dataSource1: LiveData<A>,
    mustEmit: (T, A) -> Boolean,
    onChanged: MediatorLiveData<S>.(T, A) -> Unit
): MediatorLiveData<S> {
    val value = MediatorLiveData<S>()
    observeSources(
        value,
        this,
        listOf(dataSource1),
        { mustEmit(it[0] as T, it[1] as A) },
        { value.onChanged(it[0] as T, it[1] as A) }
    )
    return value
}

/**
 * The term 'latest' means that every source will require a value to emit
 * events into mediator. If a source has not emitted any events, no
 * events will be emitted into mediator.
 */
fun <S, T, A> LiveData<T>.combineLatestPair(
    dataSource1: LiveData<A>,
    onChanged: MediatorLiveData<S>.(T, A) -> Unit
): MediatorLiveData<S> =
    withLatestFrom(dataSource1, equalsPredicate2) { a, b ->
        onChanged(a!!, b!!)
    }

/**
 * On each change of [data], its value followed by the current values of [list]
 * is passed to [mustEmit]; the sources in [list] are only observed to keep them active.
 */
private fun <T, A> observeSources(
    mediator: MediatorLiveData<T>,
    data: LiveData<A>,
    list: List<LiveData<*>>,
    mustEmit: (List<Any?>) -> Boolean,
    onChanged: (List<Any?>) -> Unit,
    onNotEmitted: (() -> Unit)? = null
) {
    mediator.addSource(data) { changed ->
        val all = list.map {
            // A source that has not been set yet yields null here, and that null is passed on to
            // mustEmit.
            it.value
        }.toMutableList()

        // The receiver's value goes in at index 0, ahead of the sources, so the casts in the
        // withLatestFrom overloads read it[0] as the receiver and it[1], it[2] as the sources in
        // order.
        all.add(0, changed)

        if (mustEmit(all)) {
            onChanged(all)
        } else {
            onNotEmitted?.invoke()
        }
    }

    list.forEach {
        // Empty observers only keep these sources active so that their value is current when read
        // above. A change in one of them never triggers an emission; only the receiver does.
        mediator.addSource(it) { }
    }
}

/**
 * The term 'latest' means that every source will require a value to emit
 * events into mediator. If a source has not emitted any events, no
 * events will be emitted into mediator.
 */
fun <T, A, B, C, D, E, F> MediatorLiveData<T>.combineSixLatest(
    sourceA: LiveData<A>,
    sourceB: LiveData<B>,
    sourceC: LiveData<C>,
    sourceD: LiveData<D>,
    sourceE: LiveData<E>,
    sourceF: LiveData<F>,
    onChanged: (A, B, C, D, E, F) -> Unit
) {
    // The !! relies on equalsPredicate6 letting through only all-non-null values. Passing another
    // predicate would make these casts throw.
    combineSixFiltered(sourceA, sourceB, sourceC, sourceD, sourceE, sourceF, equalsPredicate6) { a, b, c, d, e, f ->
        onChanged(a!!, b!!, c!!, d!!, e!!, f!!)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T, A, B, C, D, E, F> MediatorLiveData<T>.combineSixFiltered(
    sourceA: LiveData<A>,
    sourceB: LiveData<B>,
    sourceC: LiveData<C>,
    sourceD: LiveData<D>,
    sourceE: LiveData<E>,
    sourceF: LiveData<F>,
    mustEmit: (A, B, C, D, E, F) -> Boolean,
    onChanged: (A, B, C, D, E, F) -> Unit
) {
    // The order of this list fixes the cast indices below: it[0] is sourceA through it[5] is
    // sourceF.
    val sources = listOf(sourceA, sourceB, sourceC, sourceD, sourceE, sourceF)
    CombinedSourceMerger(this, sources, {
        mustEmit(
            it[0] as A,
            it[1] as B,
            it[2] as C,
            it[3] as D,
            it[4] as E,
            it[5] as F
        )
    }) {
        onChanged(
            it[0] as A,
            it[1] as B,
            it[2] as C,
            it[3] as D,
            it[4] as E,
            it[5] as F
        )
    }
}

/**
 * The term 'latest' means that every source will require a value to emit
 * events into mediator. If a source has not emitted any events, no
 * events will be emitted into mediator.
 */
fun <T, A, B, C, D, E> MediatorLiveData<T>.combineFiveLatest(
    sourceA: LiveData<A>,
    sourceB: LiveData<B>,
    sourceC: LiveData<C>,
    sourceD: LiveData<D>,
    sourceE: LiveData<E>,
    onChanged: (A, B, C, D, E) -> Unit
) {
    combineFiveFiltered(sourceA, sourceB, sourceC, sourceD, sourceE, equalsPredicate5) { a, b, c, d, e ->
        onChanged(a!!, b!!, c!!, d!!, e!!)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T, A, B, C, D, E> MediatorLiveData<T>.combineFiveFiltered(
    sourceA: LiveData<A>,
    sourceB: LiveData<B>,
    sourceC: LiveData<C>,
    sourceD: LiveData<D>,
    sourceE: LiveData<E>,
    mustEmit: (A, B, C, D, E) -> Boolean,
    onChanged: (A, B, C, D, E) -> Unit
) {
    val sources = listOf(sourceA, sourceB, sourceC, sourceD, sourceE)
    CombinedSourceMerger(this, sources, {
        mustEmit(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E)
    }) {
        onChanged(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E)
    }
}

/**
 * The term 'latest' means that every source will require a value to emit
 * events into mediator. If a source has not emitted any events, no
 * events will be emitted into mediator.
 */
fun <T, A, B, C, D> MediatorLiveData<T>.combineFourLatest(
    sourceA: LiveData<A>,
    sourceB: LiveData<B>,
    sourceC: LiveData<C>,
    sourceD: LiveData<D>,
    onChanged: (A, B, C, D) -> Unit
) {
    combineFourFiltered(sourceA, sourceB, sourceC, sourceD, equalsPredicate4) { a, b, c, d ->
        onChanged(a!!, b!!, c!!, d!!)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T, A, B, C, D> MediatorLiveData<T>.combineFourFiltered(
    sourceA: LiveData<A>,
    sourceB: LiveData<B>,
    sourceC: LiveData<C>,
    sourceD: LiveData<D>,
    mustEmit: (A, B, C, D) -> Boolean,
    onChanged: (A, B, C, D) -> Unit
) {
    val sources = listOf(sourceA, sourceB, sourceC, sourceD)
    CombinedSourceMerger(this, sources, {
        mustEmit(it[0] as A, it[1] as B, it[2] as C, it[3] as D)
    }) {
        onChanged(it[0] as A, it[1] as B, it[2] as C, it[3] as D)
    }
}

/**
 * The term 'latest' means that every source will require a value to emit
 * events into mediator. If a source has not emitted any events, no
 * events will be emitted into mediator.
 */
fun <T, A, B, C> MediatorLiveData<T>.combineThreeLatest(
    sourceA: LiveData<A>,
    sourceB: LiveData<B>,
    sourceC: LiveData<C>,
    onChanged: (A, B, C) -> Unit
) {
    combineThreeFiltered(sourceA, sourceB, sourceC, equalsPredicate3) { a, b, c ->
        onChanged(a!!, b!!, c!!)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T, A, B, C> MediatorLiveData<T>.combineThreeFiltered(
    sourceA: LiveData<A>,
    sourceB: LiveData<B>,
    sourceC: LiveData<C>,
    mustEmit: (A, B, C) -> Boolean,
    onChanged: (A, B, C) -> Unit
) {
    val sources = listOf(sourceA, sourceB, sourceC)
    CombinedSourceMerger(this, sources, { mustEmit(it[0] as A, it[1] as B, it[2] as C) }) {
        onChanged(it[0] as A, it[1] as B, it[2] as C)
    }
}

/**
 * The term 'latest' means that every source will require a value to emit
 * events into mediator. If a source has not emitted any events, no
 * events will be emitted into mediator.
 */
fun <T, A, B> MediatorLiveData<T>.combineTwoLatest(
    sourceA: LiveData<A>,
    sourceB: LiveData<B>,
    onChanged: (A, B) -> Unit
) {
    combineTwoFiltered(sourceA, sourceB, equalsPredicate2) { a, b ->
        onChanged(a!!, b!!)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T, A, B> MediatorLiveData<T>.combineTwoFiltered(
    sourceA: LiveData<A>,
    sourceB: LiveData<B>,
    mustEmit: (A, B) -> Boolean,
    onChanged: (A, B) -> Unit
) {
    CombinedSourceMerger(this, listOf(sourceA, sourceB), { mustEmit(it[0] as A, it[1] as B) }) {
        onChanged(it[0] as A, it[1] as B)
    }
}
