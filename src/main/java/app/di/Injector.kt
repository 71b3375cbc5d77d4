/*
 * Exposes the global Koin container through static methods, so Java callers can resolve
 * dependencies eagerly or lazily. Every lookup ends in resolve. resolve asks the container held by
 * GlobalContext for an instance of the given class, optionally with a qualifier and parameters.
 */
package app.di

import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Static access to the dependency container for callers that cannot use its Kotlin API directly.
 */
object Injector {

    @JvmStatic
    fun getContainer(): Koin {
        // GlobalContext.get throws if Koin has not been started, so every method here works only
        // after startup.
        return GlobalContext.get()
    }

    @JvmStatic
    fun <T> resolve(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ): T {
        // The result is cast to T unchecked; if clazz and T disagree, the mismatch surfaces where
        // the caller uses the value.
        return getContainer().get(clazz.kotlin, qualifier, parameters)
    }

    @JvmStatic
    fun <T> injectLazy(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ): Lazy<T> {
        // Resolution happens once, on the first read of value, under a lock, so concurrent first
        // reads share one result.
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED) { resolve(clazz, qualifier, parameters) }
    }

    @JvmStatic
    fun <T> get(clazz: Class<T>): T {
        return resolve(clazz)
    }

    @JvmStatic
    fun <T> inject(clazz: Class<T>): Lazy<T> {
        return injectLazy(clazz)
    }

    @JvmStatic
    fun <T> injectWithQualifier(clazz: Class<*>, qualifier: Qualifier?): Lazy<T> {
        return injectLazy(clazz, qualifier)
    }
}
