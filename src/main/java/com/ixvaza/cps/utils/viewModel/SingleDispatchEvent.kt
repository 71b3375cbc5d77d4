package com.ixvaza.cps.utils.viewModel

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wrapper for data that is dispatched as not handled only once
 * by calling [handle].
 */
class SingleDispatchEvent<T> {
    /**
     * Shared by both handle overloads, so handling through either one marks the event as handled
     * for the other.
     */
    private val handled = AtomicBoolean(false)
    val data: T?

    constructor() {
        this.data = null
    }

    constructor(data: T?) {
        this.data = data
    }

    fun handle(callback: FullHandledCallback<T>) {
        // compareAndSet lets exactly one call, even across threads, see the event as not handled.
        if (handled.compareAndSet(false, true)) {
            callback.wasNotHandled(data)
        } else {
            callback.wasHandled(data)
        }
    }

    /** Invokes [callback] only the first time the event is handled. */
    fun handle(callback: HandledCallback<T>) {
        if (handled.compareAndSet(false, true)) {
            callback.wasNotHandled(data)
        }
    }

    interface HandledCallback<T> {
        fun wasNotHandled(data: T?)
    }

    interface FullHandledCallback<T> : HandledCallback<T> {
        fun wasHandled(data: T?)
    }
}
