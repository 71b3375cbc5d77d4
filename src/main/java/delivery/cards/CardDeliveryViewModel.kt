/*
 * Runs card creation for a delivery flow. Each address the shared card-details view model emits
 * triggers cardsService.createCard, and that call's error and success streams are passed back to
 * the shared view model as operation state. Loading and back navigation are delegated to helpers
 * built in Factory.create, with loading tied to the shared view model's isLoading. The constructor
 * is private, so Factory.create is the way to build one.
 */
package delivery.cards

import androidx.lifecycle.ViewModel
import app.account3.CardsManager
import app.delivery.CardDetailsViewModel
import talneza.getErrors
import talneza.getSuccessValues
import app.state.BackNavigator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ObserverRegistry

class CardDeliveryViewModel private constructor(
    sharedViewModel: CardDetailsViewModel,
    cardsService: CardsManager,
    private val loadingStates: LoadingAggregator,
    private val backBehavior: NavigationViewModel
) : ViewModel(),
    LoadingState by loadingStates,
    BackNavigator by backBehavior {

    /**
     * Holds every observation made in init, including the ones nested under each address, so
     * onCleared can drop them together.
     */
    private val mediator = ObserverRegistry()
    /**
     * Read once at construction. navigateToSuccess below uses it, and declaration order ensures
     * this line runs first.
     */
    private val dismissAfterSuccess = sharedViewModel.isDismissAfterSuccessDirection()

    init {
        // Requests a card for each delivery address and reports the outcome to the shared view model.
        mediator.observe(sharedViewModel.getAddress()) {
            sharedViewModel.onOperationInProgress()

            val data = cardsService.createCard(it)
            mediator.observe(data.getErrors()) { error ->
                sharedViewModel.onOperationError(error.details)
            }
            mediator.observe(data.getSuccessValues()) {
                sharedViewModel.onOperationSuccess()
            }
        }
    }

    val navigateToSuccess = ObservableValue(dismissAfterSuccess)

    override fun onCleared() {
        super.onCleared()

        mediator.unsubscribeAll()
    }

    companion object Factory {
        fun create(
            sharedViewModel: CardDetailsViewModel,
            cardsService: CardsManager
        ): CardDeliveryViewModel {
            return CardDeliveryViewModel(
                sharedViewModel,
                cardsService,
                LoadingAggregator(listOf(sharedViewModel.isLoading())),
                NavigationViewModel()
            )
        }
    }
}
