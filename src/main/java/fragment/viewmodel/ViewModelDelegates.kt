/*
 * Turns a lazily supplied ViewModelStoreOwner and a Java class into a Lazy ViewModel whose factory
 * comes from Koin's root scope. The owner is only read on first access, so it may still be
 * unavailable when the delegate is built.
 */
package fragment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.Qualifier

object ViewModelDelegates {

    @JvmStatic
    fun <T : ViewModel> ownerViewModels(
        owner: Lazy<ViewModelStoreOwner>,
        clazz: Class<T>
    ): Lazy<T> = ownerViewModelsWithParams(owner, clazz)

    @JvmStatic
    fun <T : ViewModel> ownerViewModelsWithParams(
        owner: Lazy<ViewModelStoreOwner>,
        clazz: Class<T>,
        qualifier: Qualifier? = null,
        parameters: (()-> org.koin.core.parameter.ParametersHolder)? = null
    ): Lazy<T> {
        // Read when the delegate is built, not on first access, so Koin must already be started at
        // this point.
        val details = GlobalContext.get().scopeRegistry.rootScope
        val kClass = clazz.kotlin
        return ViewModelLazy(
            kClass,
            { owner.value.viewModelStore },
            {
                // Built only when the factory is needed, and it captures the same owner.
                val viewModelParameters = ViewModelParameter<T>(
                    clazz = kClass,
                    qualifier = qualifier,
                    parameters = parameters,
                    viewModelStoreOwner = owner.value
                )
                details.pickFactory(viewModelParameters)
            },
        )
    }

}
