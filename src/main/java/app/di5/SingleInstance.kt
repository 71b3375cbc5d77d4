/*
 * A Koin instance factory that builds its bean at most once and then returns the cached object.
 * get checks and creates under a lock on the factory, while create reuses any cached value. drop
 * hands the current object to the definition's close callback and clears the cache, so the next
 * get builds a fresh one.
 */
package app.di5

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceContext
import org.koin.core.instance.InstanceFactory
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools

class SingleInstance<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {
    private var _instance: T? = null

    /**
     * Only delegates to the definition's builder while nothing is cached; otherwise it returns the
     * stored object.
     */
    override fun create(context: InstanceContext): T =
        if (_instance == null) super.create(context) else requireInstance()

    private fun requireInstance(): T = _instance ?: error("Single instance created couldn't return value")

    override fun isCreated(context: InstanceContext?): Boolean = _instance != null

    override fun dropAll() {
        drop()
    }

    override fun get(context: InstanceContext): T {
        // Creation is guarded so only one instance is ever built
        KoinPlatformTools.synchronized(this) {
            if (!isCreated(context)) _instance = create(context)
        }
        // Read outside the lock, after the block above has set the value.
        return requireInstance()
    }

    override fun drop(scope: Scope?) {
        beanDefinition.callbacks.onClose?.invoke(_instance)
        _instance = null
    }
}
