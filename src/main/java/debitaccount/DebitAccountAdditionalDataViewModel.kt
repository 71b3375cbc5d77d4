/*
 * Holds the selected card account type, exposed only through a read-only wrapper. Loading state
 * and back navigation are delegated to the behaviours supplied by create.
 */
package debitaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.BackNavigator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue

class DebitAccountAdditionalDataViewModel private constructor(loadingBehavior: LoadingState,backBehavior: NavigationViewModel) :
    ViewModel(),
    LoadingState by loadingBehavior,
    BackNavigator by backBehavior {

    companion object {
        fun create() = DebitAccountAdditionalDataViewModel(LoadingAggregator(emptySet()),NavigationViewModel())
    }

    private val cardAccountTypeData = MutableLiveData<String>()

    val cardAccountType = ObservableValue(cardAccountTypeData)

    fun selectCardAccountType(cardAccountType: String) {
        // postValue can be called from any thread. If several posts happen before delivery, only
        // the last value is dispatched.
        cardAccountTypeData.postValue(cardAccountType)
    }
}
