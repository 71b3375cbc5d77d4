/*
 * A ViewModel factory that resolves the model from a Koin scope, using the stored class, qualifier
 * and parameters.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import di.viewmodel.ViewModelParameters
import org.koin.core.scope.Scope

class ScopedViewModelFactory<T : ViewModel>(private val scope: Scope, private val parameters: ViewModelParameters<T>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and casts without checking, so the caller must request the same class
        // as parameters.clazz.
        return scope.get(parameters.clazz, parameters.qualifier, parameters.parameters) as T
    }
}
