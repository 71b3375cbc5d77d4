/*
 * A Koin instance factory that never caches, so each get builds a new object.
 */
package app.di5

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceContext
import org.koin.core.instance.InstanceFactory
import org.koin.core.scope.Scope

class UnscopedInstance<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {
    override fun get(context: InstanceContext): T {
        return create(context)
    }

    /**
     * Reports false so nothing counts as created.
     */
    override fun isCreated(context: InstanceContext?): Boolean = false

    override fun dropAll() {
    }

    override fun drop(scope: Scope?) {
        // No instance is kept, so the close callback receives null.
        beanDefinition.callbacks.onClose?.invoke(null)
    }
}
