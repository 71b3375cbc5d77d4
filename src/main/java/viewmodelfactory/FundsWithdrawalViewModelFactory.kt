/*
 * Hands the login data given at construction to each MinoNorViewModel the provider asks for; a
 * request for any other class throws.
 */
package viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.model.ixvaza.model.MaterialLoginData
import minonor.MinoNorViewModel

/**
 * Passes the login data into the funds withdrawal view model.
 */
class FundsWithdrawalViewModelFactory(private val loginData: MaterialLoginData) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A requested supertype of MinoNorViewModel also passes this check, and the cast below
        // still holds for it.
        if (modelClass.isAssignableFrom(MinoNorViewModel::class.java)) {
            return MinoNorViewModel(loginData) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
