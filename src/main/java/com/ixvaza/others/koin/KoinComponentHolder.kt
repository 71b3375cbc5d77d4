/*
 * Holds one component built by the factory between init and release; withInitializationCheck runs
 * the callback on it, or throws the given exception when no component is held.
 */
package com.ixvaza.others.koin

import com.ixvaza.others.koin.exception.KoinInitializationException

class KoinComponentHolder<T : ModuleKoinComponent>(
                private val notInitializedException: IllegalStateException = KoinInitializationException(),
                private val koinComponentFactory: () -> T,
) {
    private var component: T? = null

    fun init() {
        // Each call replaces any held component with a fresh one.
        component = koinComponentFactory()
    }

    fun release() {
        component = null
    }

    fun <Out : Any?> withInitializationCheck(
                                func: (T) -> Out,
    ): Out {
        return func.invoke(component ?: throw notInitializedException)
    }
}
