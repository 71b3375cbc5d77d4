/*
 * Builds a Koin ViewModelProvider.Factory for a view model class from the given scope. The class,
 * qualifier, parameter producer, state producer and owners are bundled into a ViewModelParameter,
 * and the scope picks the factory from it.
 */
package app.viewmodel3

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder

object ViewModelResolver {
    /**
     * The parameter and state producers are passed on without being called here.
     */
    fun <T : ViewModel> createFactory(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?, parameters: Function0<ParametersHolder>?, state: Function0<Bundle>?, scope: Scope): ViewModelProvider.Factory {
        // The saved state registry is only passed on when a state producer is given
        val stateRegistry = if (state != null && owner is SavedStateRegistryOwner) owner else null
        val p = ViewModelParameter(
            clazz = clazz,
            qualifier = qualifier,
            state = state,
            parameters = parameters,
            viewModelStoreOwner = owner,
            registryOwner = stateRegistry,
        )
        return scope.pickFactory(p)
    }

}
