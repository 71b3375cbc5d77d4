/*
 * Routes a cards screen to its first card and handles back navigation. The card list from
 * CardsManager is unwrapped, and the first card's state decides whether an enabled-card or a
 * pending-card navigation event is published. A back press raises an event. That event becomes a
 * navigation direction only once the loading state reports false. The loading state comes from the
 * same card stream.
 */
package app.cards

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.account.Card
import app.account3.CardsManager
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.cardnav.CardNavigationEvent
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ViewModelEvent
import app.state.withEvent

/**
 * The constructor is private, so `create` is the way in: it builds the LoadingAggregator from the
 * card stream's loading flag, which LoadingState delegation then exposes as `loading`.
 */
class CardsViewModel private constructor(
    cardsService: CardsManager,
    loadingBehavior: LoadingAggregator,
) : ViewModel(), LoadingState by loadingBehavior {

    private val cards = cardsService.observeCards().unwrapPresent<List<Card>>()

    private val navigateBackTrigger = MediatorLiveData<NavigationDirection>()
    private val backHandler = ViewModelEvent()
    val navigateBack = ObservableValue(navigateBackTrigger)

    private val enabledCard = MediatorLiveData<CardNavigationEvent>()
    private val pendingCard = MediatorLiveData<CardNavigationEvent>()

    private val enabledCardView = ObservableValue(enabledCard)
    private val pendingCardView = ObservableValue(pendingCard)

    init {
        // Routes to the first card according to its state
        enabledCard.addSource(cards) { cards ->
            if (cards.isNotEmpty()) {
                val card = cards.first()
                // Enabled and Frozen both lead to the enabled-card event and Pending leads to the
                // pending one; any other state, or an empty list, publishes nothing.
                when (card.mState) {
                    Card.CardState.Enabled ,
                    Card.CardState.Frozen -> {
                        enabledCard.value = CardNavigationEvent(card.id)
                    }

                    Card.CardState.Pending -> {
                        pendingCard.value = CardNavigationEvent(card.id)
                    }

                    else -> { }
                }
            }
        }

        // Navigates back once a requested back event meets a finished loading state
        navigateBackTrigger.withEvent(backHandler).observe1(loading) { isLoading ->
            if (!isLoading) {
                // The back event is consumed as it turns into a direction, so one back request
                // yields one navigation.
                backHandler.consume()
                navigateBackTrigger.value = NavigationDirection()
            }
        }
    }

    /**
     * Navigation does not happen here; it waits until loading reports false.
     */
    fun backRequestedByUser() {
        backHandler.fire()
    }

    companion object Factory {

        fun create(cardsService: CardsManager): CardsViewModel = CardsViewModel(
            cardsService = cardsService,
            loadingBehavior = LoadingAggregator(listOf(
                cardsService.observeCards().mapToIsLoading()
            ))
        )
    }
}
