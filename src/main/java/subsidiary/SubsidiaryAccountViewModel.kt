/*
 * Wraps one SubsidiaryAccount in a MutableLiveData that feeds two separate ActionMediators, each
 * forwarding the account with setValue and exposed through its own ObservableValue.
 */
package subsidiary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.model.ixvaza.model.SubsidiaryAccount
import app.state.ActionMediator
import app.state.ObservableValue

class SubsidiaryAccountViewModel(
    subsidiaryAccount: SubsidiaryAccount,
) : ViewModel() {
    val account = subsidiaryAccount
    private val accountSource = MutableLiveData(subsidiaryAccount)
    private val firstMediator = ActionMediator<SubsidiaryAccount>().apply {
        withSources(accountSource) { setValue(it) }
    }
    private val secondMediator = ActionMediator<SubsidiaryAccount>().apply {
        withSources(accountSource) { setValue(it) }
    }
    val firstLiveData = ObservableValue(firstMediator)
    val secondLiveData = ObservableValue(secondMediator)

    /**
     * Calls only the second mediator and leaves the first observable untouched, so each stream can
     * be triggered on its own.
     */
    fun refreshSecond() {
        secondMediator.call()
    }

    fun refreshFirst() {
        firstMediator.call()
    }

}
