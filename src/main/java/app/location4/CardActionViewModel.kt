/*
 * Exposes the state and actions of one card's action screen as observable values. A card id pushed
 * into cardId drives loading of the card through the cards manager. That card stream feeds the
 * reported flag, the suspend and reprint availability, the error mapping and the shared loading
 * aggregator. User actions either call the cards manager directly or fire one-shot events, which
 * the init block turns into navigation or result values once loading has finished or once the
 * current card picks a branch. Address updates from the shared details model start a reprint
 * request whose outcome is reported back to that model, and every such subscription lives in one
 * registry cleared in onCleared.
 */
package app.location4

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.account.Account
import app.account.Card
import app.account3.AccountService
import app.account3.CardsManager
import app.account3.UserService
import app.delivery.CardDetailsViewModel
import app.di.Injector
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import app.resources3.mapPresent
import app.resources3.mapToErrorLiveData
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import results.ResourceError
import app.state.ActionMediator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelEvent
import app.state.combineTwoLatest
import app.state.map
import app.state.withEvent
import address.WebLinkEvent
import com.ixvaza.network.host.Host
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.MaterialMoney
import events.DataEvent
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import errors.CardError
import app.cardnav.CardNavigationEvent

/**
 * Built only through Factory.create, which supplies a loading aggregator seeded with login-data
 * and shared-model loading.
 */
class CardActionViewModel private constructor(
    userService: UserService,
    private val cardsService: CardsManager,
    private val accountService: AccountService,
    cardId: String,
    private val sharedViewModel: CardDetailsViewModel,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(), LoadingState {

    /**
     * Resolved lazily through the injector, and configuration reads it on each access; several
     * field initialisers below read it during construction.
     */
    private val appConfigLazy = Injector.inject(AppConfiguration::class.java)
    private val configuration: AppConfiguration
        get() = appConfigLazy.value

    private val operations = ObserverRegistry()
    private val cardId = MutableLiveData<String>()
    /**
     * switchMap reloads the card whenever the id changes: setCardId("b") after "a" drops the
     * stream for "a" and observes the one for "b".
     */
    private val card = this.cardId.switchMap { loadCard(it) }
    /**
     * The config flag is read once at construction and never set again here.
     */
    private val walletSuspendable = MutableLiveData(configuration.walletConfiguration.prepaidCardConfiguration.hasSuspendCardContact)
    private val currentBalance =
    accountService.digitalAccount.mapPresent(BalanceMapper).unwrapPresent()
    private val navigateBackEvent = MediatorLiveData<NavigationDirection>()
    private val backEvent = ViewModelEvent()
    private val suspendConfirmEvent = ViewModelEvent()
    private val suspendEvent = ViewModelEvent()
    private val reprintEvent = ViewModelEvent()
    private val errorResult = MediatorLiveData<CardError>()
    private val suspendResult = MediatorLiveData<CardNavigationEvent>()
    private val reprintResult = MediatorLiveData<CardNavigationEvent>()
    private val suspendDirection = MediatorLiveData<CardNavigationEvent>()
    private val reprintDirection = MediatorLiveData<CardNavigationEvent>()

    // Falls back to the secondary support host when the primary one is not set
    private val supportHost = MutableLiveData(
        if (configuration.supportInfo.contact.isNull()) {
            configuration.supportInfo.website
        } else {
            configuration.supportInfo.contact
        }
    )
    /**
     * When called, this emits a link only for a non-null host, so nothing is emitted if both
     * configured hosts are null.
     */
    private val supportCallEvent = ActionMediator<WebLinkEvent>().apply {
        withSources(supportHost) { host: Host ->
            if (!host.isNull()) {
                setValue(WebLinkEvent(host.host))
            }
        }
    }
    private val reprintAllowed = MutableLiveData(
        !configuration.walletConfiguration.prepaidCardConfiguration.hasNotReprintInPrepaidCard
    )
    private val isCardReported =
    card.unwrapPresent().map(CardEnabledMapper)
    /**
     * True only when reprinting is not allowed and the card is reported; both inputs need a value
     * before the combination produces anything.
     */
    private val canSuspend = MediatorLiveData<Boolean>().apply {
        combineTwoLatest(reprintAllowed, isCardReported) { canReprintCard: Boolean, isReportedCard: Boolean ->
            value = !canReprintCard && isReportedCard
        }
    }
    /**
     * Mirror of canSuspend: true only when reprinting is allowed and the card is reported, so at
     * most one of the two flags is true at a time.
     */
    private val canReprint = MediatorLiveData<Boolean>().apply {
        combineTwoLatest(reprintAllowed, isCardReported) { canReprintCard: Boolean, isReportedCard: Boolean ->
            value = canReprintCard && isReportedCard
        }
    }
    private val dismissDirection = sharedViewModel.isDismissAfterSuccessDirection()
    /**
     * When called, this emits the configured suspend contact only if walletSuspendable is true;
     * otherwise nothing is emitted.
     */
    private val suspendContact = ActionMediator<DataEvent<String>>().apply {
        withSources(walletSuspendable) { hasSuspendCardContact: Boolean ->
            if (hasSuspendCardContact) {
                setValue(DataEvent(configuration.walletConfiguration.prepaidCardConfiguration.suspendCardContact))
            }
        }
    }
    /**
     * Each ObservableValue wraps one source, so the getters below hand out the same instance on
     * every call.
     */
    private val cardState = ObservableValue(card.unwrapPresent())
    private val userState = ObservableValue(userService.loginData.unwrapPresent())
    private val navigateBackState = ObservableValue(navigateBackEvent)
    private val errorState = ObservableValue(errorResult)
    private val suspendResultState = ObservableValue(suspendResult)
    private val reprintResultState = ObservableValue(reprintResult)
    private val suspendDirectionState = ObservableValue(suspendDirection)
    private val reprintDirectionState = ObservableValue(reprintDirection)
    private val dismissState = ObservableValue(dismissDirection)
    private val supportHostState = ObservableValue(supportCallEvent)
    private val canReprintState = ObservableValue(canReprint)
    private val canSuspendState = ObservableValue(canSuspend)
    private val suspendContactState = ObservableValue(suspendContact)
    private val walletSuspendableState = ObservableValue(walletSuspendable)
    private val currentBalanceState = ObservableValue(currentBalance)

    init {
        // Each address emitted by the shared model starts a reprint for the id passed at
        // construction. It also registers error and success observers in the same registry, so
        // every new address adds two more observers that are released only in onCleared.
        operations.observe(sharedViewModel.getAddress()) { update ->
            sharedViewModel.onOperationInProgress()
            val result = cardsService.reprintCard(cardId, update)
            operations.observe(result.getErrors()) { error ->
                sharedViewModel.onOperationError(error.details)
            }
            operations.observe(result.getSuccessValues()) {
                sharedViewModel.onOperationSuccess()
            }
        }
        // Card loading joins the aggregated loading flag, so the back and direction events below
        // wait for it.
        loadingBehavior.addSource(card.mapToIsLoading())
        // A back request is held until loading reads false. It is then consumed and exactly one
        // navigation direction is emitted.
        navigateBackEvent.withEvent(backEvent)
            .observe1(loading) {
                if (!it) {
                    backEvent.consume()
                    navigateBackEvent.setValue(NavigationDirection())
                }
            }
        // Lookup errors from the card stream are translated into CardError values by
        // handleCardLookup.
        errorResult.addSource(card.mapToErrorLiveData()) { handleCardLookup(it) }
        // The confirm event is shared with reprintResult below. Whichever branch matches the
        // card's pinCleared consumes it, so a card with a PIN yields a suspend result (its change)
        // and one without a reprint result (its generation), never both.
        suspendResult.withEvent(suspendConfirmEvent)
            .observe1(cardState) { card ->
                if (!card.pinCleared) {
                    suspendConfirmEvent.consume()
                    suspendResult.setValue(CardNavigationEvent(card.id))
                }
            }
        reprintResult.withEvent(suspendConfirmEvent)
            .observe1(cardState) { card ->
                if (card.pinCleared) {
                    suspendConfirmEvent.consume()
                    reprintResult.setValue(CardNavigationEvent(card.id))
                }
            }
        // Suspend and reprint directions follow the same pattern: the event waits until loading is
        // false and a card id is set, then emits that id.
        suspendDirection.withEvent(suspendEvent)
            .observe2(loading, this.cardId) { isLoading: Boolean, id: String ->
                if (!isLoading) {
                    suspendEvent.consume()
                    suspendDirection.setValue(CardNavigationEvent(id))
                }
            }
        reprintDirection.withEvent(reprintEvent)
            .observe2(loading, this.cardId) { isLoading: Boolean, id: String ->
                if (!isLoading) {
                    reprintEvent.consume()
                    reprintDirection.setValue(CardNavigationEvent(id))
                }
            }
        // This is set last so all observers above are wired before the first card load starts.
        setCardId(cardId)
    }

    private fun loadCard(cardId: String) =
        cardsService.observeCard(cardId)

    /**
     * NotFound maps to the card-not-found error, DependencyNotPresent to a generic error without
     * details, and Other to a generic error carrying the details. Any other code leaves
     * errorResult unchanged.
     */
    private fun handleCardLookup(it: ResourceError) {
        when (it.code) {
            ResourceError.ErrorCode.NotFound -> {
                errorResult.setValue(CardError.cardNotFound())
            }
            ResourceError.ErrorCode.DependencyNotPresent -> {
                errorResult.setValue(CardError.generic(null))
            }
            ResourceError.ErrorCode.Other -> {
                errorResult.setValue(CardError.generic(it.details))
            }
            else -> Unit
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops every observer registered in the init block, including those added for each
        // address update.
        operations.unsubscribeAll()
    }

    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading

    fun getReprintResult() = reprintResultState
    fun getSuspendResult() = suspendResultState
    fun getSuspendDirection() = suspendDirectionState
    fun getReprintDirection() = reprintDirectionState
    fun getSupportHost() = supportHostState
    fun getSuspendContact() = suspendContactState
    fun getDismissDirection() = dismissState
    fun getCanSuspend() = canSuspendState
    fun getCanReprint() = canReprintState
    fun getWalletSuspendable() = walletSuspendableState
    fun getCard() = cardState
    fun getCurrentBalance() = currentBalanceState
    fun getError() = errorState
    fun getNavigateBack() = navigateBackState
    fun getUser() = userState

    fun requestSuspendContact() {
        suspendContact.call()
    }

    /**
     * Does nothing when no card has loaded yet. Otherwise it calls enableCard on the current card
     * id and adds that request's loading to the aggregate.
     */
    fun suspendCard() {
        cardState.value?.run {
            loadingBehavior.addSource(
                cardsService.enableCard(id).isLoading()
            )
        }
    }

    /**
     * A not-found error triggers the same back flow as a user back press. In every case the error
     * is then reset to none with postValue, so the reset may land after the current main-thread
     * work.
     */
    fun handleSuspendError(error: CardError) {
        when (error.type) {
            CardError.Type.CardNotFound -> backEvent.fire()
            else -> Unit
        }
        errorResult.postValue(CardError.none())
    }

    /**
     * A not-found error refreshes the card list rather than navigating back; the error is then
     * reset to none as in handleSuspendError.
     */
    fun handleReprintError(error: CardError) {
        when (error.type) {
            CardError.Type.CardNotFound -> refreshCards()
            else -> Unit
        }
        errorResult.postValue(CardError.none())
    }

    /**
     * Like suspendCard, this is a no-op without a loaded card; otherwise it calls freezeCard and
     * tracks that request's loading.
     */
    fun reprintCard() {
        cardState.value?.run {
            loadingBehavior.addSource(
                cardsService.freezeCard(id).isLoading()
            )
        }
    }

    fun triggerSuspend() {
        suspendEvent.fire()
    }

    fun triggerReprint() {
        reprintEvent.fire()
    }

    /**
     * The single confirm event is consumed by either suspendResult or reprintResult in init,
     * depending on the card's pinCleared.
     */
    fun triggerSuspendConfirm() {
        suspendConfirmEvent.fire()
    }

    fun requestSupportCall() {
        supportCallEvent.call()
    }

    fun refreshCards() {
        cardsService.refreshCards()
    }

    fun setCardId(id: String) {
        this.cardId.value = id
    }

    fun backRequestedByUser() {
        backEvent.fire()
    }

    /**
     * Reads isReported, which feeds isCardReported and both availability flags.
     */
    private object CardEnabledMapper : Function1<Card, Boolean> {
        override fun invoke(card: Card): Boolean {
            return card.isReported
        }
    }

    /**
     * Projects the digital account to its balance amount for currentBalance.
     */
    private object BalanceMapper : Function1<Account, MaterialMoney> {
        override fun invoke(digitalAccount: Account): MaterialMoney {
            return digitalAccount.balance.amount
        }
    }

    companion object Factory {
        fun create(
            userService: UserService,
            cardsService: CardsManager,
            accountService: AccountService,
            cardId: String,
            sharedViewModel: CardDetailsViewModel
        ): CardActionViewModel {
            // The aggregator starts with login-data and shared-model loading; the card stream and
            // any enable or freeze requests are added to it later.
            return CardActionViewModel(
                userService,
                cardsService,
                accountService,
                cardId,
                sharedViewModel,
                LoadingAggregator(
                    listOf(
                        userService.loginData.mapToIsLoading(),
                        sharedViewModel.isLoading()
                    )
                )
            )
        }
    }
}
