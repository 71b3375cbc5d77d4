package app.di

import io.a_2

/**
 * Static access to the dependency container for callers that cannot use its Kotlin API directly.
 */
object Injector {

    @JvmStatic
    fun getContainer(): uu.a_2 {
        return jv.b_2.a.a().get()
    }

    /**
     * T is not checked against clazz; a mismatched T fails with a cast error where the result is
     * used.
     */
    @JvmStatic
    fun <T> resolve(
        clazz: Class<*>,
        qualifier: cv.a_2? = null,
        parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null
    ): T {
        return getContainer().c(a_2.e(clazz), qualifier, parameters)
    }

    @JvmStatic
    fun <T> injectLazy(
        clazz: Class<*>,
        qualifier: cv.a_2? = null,
        parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null
    ): Lazy<T> {
        // Resolution runs once, on first access to value, and the lock makes concurrent first
        // reads share one result.
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED) { resolve(clazz, qualifier, parameters) }
    }

    @JvmStatic
    fun <T> get2(clazz: Class<*>): T {
        return resolve(clazz)
    }

    @JvmStatic
    fun <T> inject(clazz: Class<*>): Lazy<T> {
        return injectLazy(clazz)
    }

    @JvmStatic
    fun <T> injectWithQualifier(clazz: Class<*>, qualifier: cv.a_2?): Lazy<T> {
        return injectLazy(clazz, qualifier)
    }
}
