/*
 * Turns the observed card list into navigation events, and holds a user back request until nothing
 * is loading. Card updates reach onCardsChanged, which looks only at the first card and emits
 * either a status event with its id or a pending event with the delivery-status flag. Instances
 * come from the Factory, which builds the loading aggregator from the card observable's loading
 * state.
 */
package app.cards.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.account.Card
import app.account3.CardsManager
import events.DataEvent
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.cardnav.CardNavigationEvent
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ViewModelEvent
import app.state.withEvent

class CardsViewModel private constructor(
    cardsService: CardsManager,
    private val hasPrepaidCardDeliveryStatus: Boolean,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(), LoadingState by loadingBehavior {

    // input
    private val cards: LiveData<List<Card>> = cardsService.observeCards().unwrapPresent()

    /**
     * Receives a plain NavigationDirection when a back request is released, and is exposed
     * read-only as navigateBack.
     */
    private val navigateBackSource = MediatorLiveData<NavigationDirection>()
    /**
     * Holds the user's back request until the loading observer in init consumes it.
     */
    private val backRequest = ViewModelEvent()
    private val prepaidCardStatus = MediatorLiveData<CardNavigationEvent>()
    private val prepaidCardPending = MediatorLiveData<DataEvent<Boolean>>()
    // output
    val navigateBack: ObservableValue<NavigationDirection> = ObservableValue(navigateBackSource)
    val navigateBackToCardStatus: ObservableValue<CardNavigationEvent> = ObservableValue(prepaidCardStatus)
    val navigateBackToCardPending: ObservableValue<DataEvent<Boolean>> = ObservableValue(prepaidCardPending)

    init {
        // Fetch card information
        cardsService.refreshCards()

        prepaidCardStatus.addSource(cards) { cardsList ->
           onCardsChanged(cardsList)
        }

        // A pending back request navigates back once nothing is loading
        navigateBackSource.withEvent(backRequest).observe1(loading) { isLoading ->
            if (!isLoading) {
                backRequest.consume()
                navigateBackSource.value = NavigationDirection()
            }
        }
    }

    /**
     * This only records the request; navigation is emitted by the init observer once loading is
     * false.
     */
    fun backRequestedByUser() {
        backRequest.fire()
    }

    private fun onCardsChanged(cardsList: List<Card>) {
        // An empty list emits nothing, and only the first card decides which event is sent.
        if (cardsList.isNotEmpty()) {
            val firstCard = cardsList.first()
            when (firstCard.mState) {
                // For example, a first card in the Frozen state emits a CardNavigationEvent with
                // that card's id, while states not listed here reach else and emit nothing.
                Card.CardState.Enabled, Card.CardState.Disabled, Card.CardState.Frozen, Card.CardState.Reported -> prepaidCardStatus.value = CardNavigationEvent(firstCard.id)
                // Pending cards emit the flag passed to create, not any card data.
                Card.CardState.Pending -> prepaidCardPending.value = DataEvent(hasPrepaidCardDeliveryStatus)
                else -> { }
            }
        }
    }

    companion object Factory {
        fun create(cardsService: CardsManager,
                   hasPrepaidCardDeliveryStatus: Boolean
        ): CardsViewModel{
            // The aggregator is given the card observable mapped to its loading flag.
            return CardsViewModel(
                cardsService,
                hasPrepaidCardDeliveryStatus,
                LoadingAggregator(setOf(cardsService.observeCards().mapToIsLoading()))
            )
        }

    }

}
