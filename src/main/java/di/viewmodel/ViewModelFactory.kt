package di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.StateViewModelFactory
import app.viewmodel2.ScopedViewModelFactory
import org.koin.core.scope.Scope as Details

/**
 * The receiver is passed to whichever factory is chosen.
 */
fun <T : ViewModel> Details.createViewModelFactory(
    viewModelParameters: ViewModelParameters<T>
): ViewModelProvider.Factory {
    // The saved-state aware factory needs both a registry owner and an initial state.
    return if (viewModelParameters.registryOwner != null && viewModelParameters.state != null) {
        StateViewModelFactory(this, viewModelParameters)
    } else {
        // Used when either the registry owner or the state is missing. A registry owner without
        // state is ignored.
        ScopedViewModelFactory(this, viewModelParameters)
    }
}
