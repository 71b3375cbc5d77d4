package app.viewmodel3

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.scope.Scope as Details
import di.viewmodel.ViewModelParameters
import di.createViewModelFactory
import kotlin.reflect.KClass
import qualifiers.QualifierHolder
import org.koin.core.parameter.ParametersHolder

object ViewModelResolver {
    /**
     * The state and parameter producers are handed on without being called here, so they run only
     * when the factory builds the view model.
     */
    fun <T : ViewModel> createFactory(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: QualifierHolder?, parameters: Function0<out ParametersHolder?>?, state: Function0<Bundle?>?, scope: Details): ViewModelProvider.Factory {
        // The saved state registry is only passed on when a state producer is given
        val stateRegistry = if (state != null && owner is SavedStateRegistryOwner) owner else null
        val p = ViewModelParameters(
            kClass = clazz,
            qualifier = qualifier,
            state = state,
            parameters = parameters,
            vmStoreOwner = owner,
            savedStateRegistryOwner = stateRegistry,
        )
        // The factory is tied to the given scope, not to the owner.
        return createViewModelFactory(scope, p)
    }

}
