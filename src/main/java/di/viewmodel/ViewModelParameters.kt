/*
 * Bundles what a Koin scope needs to build a view model of type clazz. createViewModelFactory
 * picks the saved-state factory only when both registryOwner and state are non-null.
 */
package di.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

class ViewModelParameters<T : Any>(
    val clazz: KClass<T>,
    val qualifier: Qualifier? = null,
    val state: (() -> Bundle)? = null,
    val parameters: (() -> ParametersHolder)? = null,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val registryOwner: SavedStateRegistryOwner? = null
)
