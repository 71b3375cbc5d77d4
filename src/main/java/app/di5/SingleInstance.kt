package app.di5

import app.scope.BeanDefinition
import org.koin.core.scope.Scope as Details
import platform.KoinPlatform

class SingleInstance<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {
    private var _instance: T? = null

    /**
     * Builds only while _instance is null; once it is set, the cached value is returned.
     */
    override fun getInstance(context: InstanceContext): T =
        if (_instance == null) super.getInstance(context) else requireInstance()

    private fun requireInstance(): T = _instance ?: error("Single instance created couldn't return value")

    fun isCreated(context: InstanceContext): Boolean = _instance != null

    override fun reset() {
        onClose()
    }

    override fun resolve(context: InstanceContext): T {
        // Creation is guarded so only one instance is ever built
        KoinPlatform.synchronized(this) {
            if (!isCreated(context)) _instance = getInstance(context)
        }
        return requireInstance()
    }

    /**
     * The close callback sees the cached instance before it is cleared, so the next resolve builds
     * a new one.
     */
    override fun onClose(scope: Details?) {
        beanDefinition.callbacks.onClose?.invoke(_instance)
        _instance = null
    }
}
