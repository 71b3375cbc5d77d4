package fragment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner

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
        qualifier: cv.a_2? = null,
        parameters: (()-> org.koin.core.parameter.ParametersHolder)? = null
    ): Lazy<T> {
        // Runs when the delegate is built, not on first access.
        val details = wu.b_2.a.get().f().e()
        val kClass = clazz.kotlin
        // The owner is resolved and the store read only on first value access.
        return ViewModelLazy(
            kClass,
            { owner.value.viewModelStore },
            {
                // The factory runs only when the store holds no instance of this class yet.
                val viewModelParameters = ru.a_2<T>(
                    clazz = kClass,
                    qualifier = qualifier,
                    parameters = parameters,
                    viewModelStoreOwner = owner.value
                )
                ru.b_2.a(details, viewModelParameters)
            },
        )
    }

}
