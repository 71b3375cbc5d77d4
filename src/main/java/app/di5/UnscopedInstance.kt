package app.di5

import app.scope.BeanDefinition
import org.koin.core.scope.Scope as Details

class UnscopedInstance<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {
    /**
     * Nothing is cached here: every resolve builds a fresh instance, so reset has nothing to
     * clear.
     */
    override fun resolve(context: InstanceContext): T {
        return getInstance(context)
    }

    override fun reset() {
    }

    override fun onClose(scope: Details?) {
        beanDefinition.callbacks.onClose?.invoke(null)
    }
}
