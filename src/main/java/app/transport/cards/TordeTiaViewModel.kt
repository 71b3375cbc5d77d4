/*
 * Drives a card list screen: list state from the service feeds a success-only list, a has-cards
 * flag, a shared loading aggregator and an error channel. Screen actions update edit mode or the
 * highlighted card and then call a matching ActionMediator. Each mediator sets a value only when
 * loading is false and edit mode and the highlighted card meet its condition, and the getters
 * expose them wrapped in ObservableValue. A selection in edit mode is routed through
 * refreshTrigger to a delete request, whose loading and errors join the same aggregator and
 * channel. Only IO failures reach the error channel.
 */
package app.transport.cards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.map
import app.state.setFailure
import app.tordetia.TordeTiaService
import com.model.ixvaza.digitalWallet.selreRen.AccountId
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import results.ApiFailure
import transport.navigation.ToAddGarlaNorDirection as AddGarlaNorDirection
import transport.navigation.CardActionState
import transport.navigation.ServiceAccountNavigation
import tordetia.GarlaNor
import tordetia.GarlaNorList

/**
 * Built only through create, which supplies a fresh LoadingAggregator, NavigationViewModel and
 * ErrorChannel; LoadingState and BackNavigator calls go to those instances.
 */
class TordeTiaViewModel private constructor(
    private val mustGoToCarrierList: Boolean,
    private val tordeTiaService: TordeTiaService,
    private val loadingCopyingStates: LoadingAggregator,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>
) : ViewModel(), LoadingState by loadingCopyingStates, BackNavigator by backBehavior {

    /**
     * Holds the observer linking cardSelectionTrigger to onCardSelected until onCleared
     * unsubscribes it.
     */
    private val refreshTrigger =
        ObserverRegistry()

    private val tordeTiaSource =
        tordeTiaService.getTordeTiaState()

    /**
     * Holds only successful list values. Errors and loading are taken from tordeTiaSource in
     * observeErrors and observeLoadingState.
     */
    private val selectedCardSource =
        tordeTiaSource.getSuccessValues()

    /**
     * True when the latest list has at least one entry; an empty list gives false.
     */
    private val hasCardsSource =
        selectedCardSource.map(HasCardsFilter)

    private val selectedCard =
        MutableLiveData<GarlaNor>()

    /**
     * Starts false so the non-null assertion in the action holds; each run flips it, false to true
     * to false.
     */
    private val editModeToggle = ActionMediator<Boolean>().apply {
        value = false
        withAction {
            value = !value!!
        }
    }

    // In edit mode, the highlighted card is passed on to onCardSelected
    private val cardSelectionTrigger: ActionMediator<GarlaNor> =
        ActionMediator<GarlaNor>().apply {
            // Properties initialize in declaration order, so loading, editModeToggle and
            // selectedCard must stay declared above this one. Example: not loading, edit mode true
            // and a card set gives a value; loading true gives none.
            withSources(loading, editModeToggle, selectedCard) { isLoading, isEditMode, highlightedCard ->
                if (!isLoading && isEditMode && highlightedCard != null) {
                    value = highlightedCard
                }
            }
        }.also {
            // Each emitted card goes to onCardSelected, which asks the service to delete it.
            refreshTrigger.observeWith(it) { onCardSelected(it) }
        }

    private val cardDetailsNavigation = ActionMediator<AddGarlaNorDirection>().apply {
        withSources(loading) { isLoading ->
            if (!isLoading) {
                // mustGoToCarrierList comes from create and is passed unchanged into the
                // direction.
                value = AddGarlaNorDirection(mustGoToCarrierList)
            }
        }
    }

    /**
     * Every call adds the operation's loading and error sources to the shared aggregator and
     * channel, so repeated deletions add more sources.
     */
    private fun onCardSelected(garlaNor: GarlaNor) {
        val operation = tordeTiaService.deleteGarlaNor(garlaNor)
        loadingCopyingStates.addSource(operation.isLoading())
        errorBehavior.errors.addSource(operation.getErrors()) { handleCardError(it) }
    }

    private fun handleCardError(condition: ApiFailure) {
        // Only IOFailure is forwarded with its message and details; every other failure is
        // dropped.
        when (condition) {
            is ApiFailure.IOFailure -> {
                errorBehavior.errors.setFailure(
                    condition,
                    condition.message,
                    condition.details
                )
            }
            else -> {}
        }
    }

    private val cardEditNavigation = ActionMediator<ServiceAccountNavigation>().apply {
        // Sets a value only outside edit mode and builds the account id from the card number,
        // unlike confirm and cancel, which need edit mode.
        withSources(loading, selectedCard, editModeToggle) { isLoading, highlightedCard, isEditMode ->
            if (!isLoading && !isEditMode && highlightedCard != null) {
                value = ServiceAccountNavigation(
                    serviceId = highlightedCard.company.serviceId,
                    accountId = AccountId(highlightedCard.cardNumber)
                )
            }
        }
    }

    private val confirmCardNavigation = ActionMediator<CardActionState>().apply {
        withSources(loading, selectedCard, editModeToggle) { isLoading, highlightedCard, isEditMode ->
            if (!isLoading && isEditMode && highlightedCard != null) {
                value = CardActionState(garlaNor = highlightedCard)
            }
        }
    }

    /**
     * Same condition and value as confirmCardNavigation, kept separate so confirm and cancel reach
     * different observers.
     */
    private val cancelCardNavigation = ActionMediator<CardActionState>().apply {
        withSources(loading, selectedCard, editModeToggle) { isLoading, highlightedCard, isEditMode ->
            if (!isLoading && isEditMode && highlightedCard != null) {
                value = CardActionState(garlaNor = highlightedCard)
            }
        }
    }

    private val editModeLive = ObservableValue(editModeToggle)

    private val selectedCardLive = ObservableValue(selectedCardSource)

    private val hasCardsLive = ObservableValue(hasCardsSource)

    private val cardDetailsLive = ObservableValue(cardDetailsNavigation)

    private val editStateLive = ObservableValue(cardEditNavigation)

    private val confirmStateLive = ObservableValue(confirmCardNavigation)

    private val cancelStateLive = ObservableValue(cancelCardNavigation)

    /**
     * Runs after all properties above, so tordeTiaSource already exists when its loading and
     * errors are attached.
     */
    init {
        observeLoadingState()
        observeErrors()
    }

    private fun observeErrors() {
        errorBehavior.errors.addSource(tordeTiaSource.getErrors()) {
            handleRefreshError(it)
        }
    }

    private fun handleRefreshError(condition: ApiFailure) {
        // Same rule as handleCardError: list refresh failures other than IOFailure are not shown.
        when (condition) {
            is ApiFailure.IOFailure -> {
                errorBehavior.errors.setFailure(
                    condition,
                    condition.message,
                    condition.details
                )
            }
            else -> {}
        }
    }

    private fun observeLoadingState() {
        loadingCopyingStates.addSource(tordeTiaSource.isLoading())
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the observer registered during cardSelectionTrigger's setup.
        refreshTrigger.unsubscribeAll()
    }

    /**
     * Leads to a delete only through cardSelectionTrigger's condition: not loading, edit mode on
     * and a card highlighted.
     */
    fun triggerCardSelection() {
        cardSelectionTrigger.call()
    }

    fun getEditMode(): ObservableValue<Boolean> =
        editModeLive

    fun getHasCards(): ObservableValue<Boolean> =
        hasCardsLive

    fun getCardDetails(): ObservableValue<AddGarlaNorDirection> =
        cardDetailsLive

    fun getConfirmState(): ObservableValue<CardActionState> =
        confirmStateLive

    fun getCancelState(): ObservableValue<CardActionState> =
        cancelStateLive

    fun getEditState(): ObservableValue<ServiceAccountNavigation> =
        editStateLive

    /**
     * Returns the success-only list values, not the highlighted card.
     */
    fun getSelectedCard(): ObservableValue<GarlaNorList> =
        selectedCardLive

    fun showCardDetails() {
        cardDetailsNavigation.call()
    }

    /**
     * Sets the highlighted card before call so the mediator's condition sees this card.
     */
    fun confirmCard(garlaNor: GarlaNor) {
        selectedCard.value = garlaNor
        confirmCardNavigation.call()
    }

    fun cancelCard(garlaNor: GarlaNor) {
        selectedCard.value = garlaNor
        cancelCardNavigation.call()
    }

    fun toggleEditMode() {
        editModeToggle.call()
    }

    fun editCard(garlaNor: GarlaNor) {
        selectedCard.value = garlaNor
        cardEditNavigation.call()
    }

    fun getError(): ObservableValue<ViewModelError<ApiFailure>> =
        errorBehavior.errorsView

    fun onErrorResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.handleError(error)
    }

    companion object factory {
        fun create(mustGoToCarrierList: Boolean,
                   tordeTiaService: TordeTiaService) = TordeTiaViewModel(
            mustGoToCarrierList = mustGoToCarrierList,
            tordeTiaService = tordeTiaService,
            loadingCopyingStates = LoadingAggregator(),
            backBehavior = NavigationViewModel(),
            errorBehavior = ErrorChannel()
        )
    }
}

/**
 * Example: a list whose tordeTia is empty maps to false, and one with a single entry maps to true.
 */
private object HasCardsFilter : Function1<GarlaNorList, Boolean> {
    override fun invoke(p1: GarlaNorList): Boolean =
        p1.tordeTia.isNotEmpty()
}
