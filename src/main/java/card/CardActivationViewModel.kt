package card

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.Card
import app.account3.CardsManager
import app.card2.CardLookupResult
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.map
import results.ResourceError
import talneza.OperationResult

/**
 * Activates a prepaid card from the last digits printed on it: the card whose number ends with
 * them is enabled, then the screen moves on to the PIN notice with that card.
 */
open class CardActivationViewModel(
    private val cardsManager: CardsManager,
    private val backBehavior: NavigationViewModel = NavigationViewModel(),
    private val loadingBehavior: LoadingAggregator = LoadingAggregator(),
    private val errorBehavior: ErrorChannel<CardLookupResult> = ErrorChannel(),
) : ViewModel(), BackNavigator by backBehavior, LoadingState by loadingBehavior {

    private val observers = ObserverRegistry()
    private val cards = cardsManager.observeCards()
    private val activationLoading = MutableLiveData(false)
    private val activatedCard = MediatorLiveData<Card>()

    /** Two-way bound to the digits field. */
    val cardNumbers = MutableLiveData<String>()

    val canAdvance: ObservableValue<Boolean> = ObservableValue(cardNumbers.map { it?.length == CARD_LAST_DIGITS })

    val error: ObservableValue<ViewModelError<CardLookupResult>>
        get() = errorBehavior.errorsView

    val cardNavigation: ObservableValue<Card> = ObservableValue(activatedCard)

    init {
        loadingBehavior.addSource(activationLoading)
        // Back is ignored while the card is being activated.
        backBehavior.addEnabler(activationLoading.map { !it })
        // Keeps the cards list observed so it is fetched and cached for the lookup.
        observers.observe(cards) { }
    }

    fun backRequestedByUser() = backBehavior.backRequested()

    fun onAdvance() {
        val digits = cardNumbers.value ?: return
        val resource = cards.value
        val card = if (resource != null && resource.isPresent) {
            resource.data.firstOrNull { it.number.endsWith(digits) }
        } else null
        if (card == null) {
            errorBehavior.errors.value = ViewModelError(CardLookupResult.CardNumberDoesNotExist)
            return
        }
        activationLoading.value = true
        val result = cardsManager.enableCard(card.id)
        activatedCard.addSource(result) { operation ->
            when (operation) {
                is OperationResult.SuccessResult -> {
                    activatedCard.removeSource(result)
                    activationLoading.value = false
                    activatedCard.value = card
                }
                is OperationResult.ErrorResult -> {
                    activatedCard.removeSource(result)
                    activationLoading.value = false
                    onActivationError(operation.error)
                }
                else -> Unit
            }
        }
    }

    /** Dismissing a lookup dialog clears the error shown. */
    fun onCardLookupResult(result: CardLookupResult) {
        errorBehavior.errors.value = ViewModelError(CardLookupResult.None)
    }

    private fun onActivationError(error: ResourceError) {
        val type = if (error.code == ResourceError.ErrorCode.NotFound) {
            CardLookupResult.CardNumberDoesNotExist
        } else {
            CardLookupResult.Other
        }
        errorBehavior.errors.value = ViewModelError(type, error.details)
    }

    override fun onCleared() {
        super.onCleared()
        observers.unsubscribeAll()
    }

    companion object {
        /** The digits asked for are the last four of the card number. */
        const val CARD_LAST_DIGITS = 4
    }
}
