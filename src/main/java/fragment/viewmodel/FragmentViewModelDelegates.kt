/*
 * Builds lazy, Koin-backed ViewModel delegates for fragments. The fragment's activity is looked up
 * lazily and passed as the store owner to ViewModelDelegates.
 */
package fragment.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

object FragmentViewModelDelegates {

    /**
     * Java-callable shortcut with no qualifier or parameters, so it gets the same activity scoping
     * as the overload below.
     */
    @JvmStatic
    fun <T : ViewModel> fragmentViewModels(fragment: Fragment, clazz: Class<T>): Lazy<T> =
        fragmentViewModelsWithOwner(fragment, clazz)

    // The hosting activity is the store owner, so the ViewModel is shared with it
    @JvmStatic
    fun <T : ViewModel> fragmentViewModelsWithOwner(
        fragment: Fragment,
        clazz: Class<T>,
        qualifier: org.koin.core.qualifier.Qualifier? = null,
        parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null
    ): Lazy<T> = ViewModelDelegates.ownerViewModelsWithParams(
        lazy(LazyThreadSafetyMode.NONE) { fragment.requireActivity() },
        clazz,
        qualifier,
        parameters
    )
}
