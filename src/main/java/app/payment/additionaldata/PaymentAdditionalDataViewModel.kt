/*
 * Holds the credentials submitted from the additional-data steps and republishes each submission
 * as an event through result. The loading flag and back-navigation handling are delegated to
 * LoadingAggregator and NavigationViewModel.
 */
package app.payment.additionaldata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.card.CardCredentials
import events.DataEvent
import app.state.BackNavigator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.map

class PaymentAdditionalDataViewModel private constructor(
    loadingSource: LoadingState,
    backBehavior: NavigationViewModel
) : ViewModel(), LoadingState by loadingSource, BackNavigator by backBehavior {

    private val input = MutableLiveData<CardCredentials>()
    private val mediator = MediatorLiveData<DataEvent<CardCredentials>>()
    val result = ObservableValue(mediator)

    init {
        // Null values are skipped. Every non-null submission is wrapped in a new DataEvent, so
        // submitting the same values again still emits a new event.
        mediator.addSource(input) {
            if (it != null) {
                mediator.value = DataEvent(it)
            }
        }
        // Back navigation is only enabled while not loading
        backBehavior.addEnabler(loading.map { !it })
    }

    /**
     * Envia la informacion recolectada en este fragment
     */
    fun submitInput(personalIdentification: String?, cvvNumber: String?) {
        // Either value may be null, and both are stored unchanged.
        input.value = CardCredentials(
            personalIdentification = personalIdentification,
            cvvNumber = cvvNumber
        )
    }

    companion object ViewModelFactory {
        /**
         * This is the only way to build the view model, since the constructor is private. Each
         * call creates fresh loading and navigation delegates.
         */
        fun create(): PaymentAdditionalDataViewModel {
            return PaymentAdditionalDataViewModel(LoadingAggregator(emptySet()), NavigationViewModel())
        }
    }
}
