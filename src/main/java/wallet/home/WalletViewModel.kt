/*
 * Backs the wallet home screen by turning account, user, subsidiary, services, cards and
 * local-settings streams into LiveData exposed as ObservableValue properties. It also turns UI
 * calls into one-shot navigation or state values. Most public methods only fire a ViewModelEvent,
 * post a value or call an ActionMediator, and the mediators declared earlier react to that
 * together with the latest data. Movements flow from movementsFilter through a switchMap over the
 * pager into movementsData. The loading flag comes from a LoadingAggregator built in Factory, and
 * instances can only be made through Factory.create because the constructor is private.
 */
package wallet.home

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.account.Account
import app.account.AccountMovement
import app.account.EntryType
import app.account.MovementState
import app.account.MovementsFilters
import cashin.CashinConfiguration
import app.deposit.Deposit
import deposit.DepositAccount
import app.state.ActionMediator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ViewModelEvent
import app.state.toObservable
import app.state.withEvent
import app.state.combineFiveLatest
import app.state.combineTwoLatest
import app.state.map
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection as NavigationEvent
import app.resources3.mapToErrorLiveData
import app.resources3.mapToIsLoading as mapToLoadingLiveData
import app.resources3.unwrapPresent
import results.Resource
import app.account3.AccountService
import app.account3.CardsManager
import app.account3.CashoutDepositsService
import app.account3.LocalSettingsViewModel
import app.account3.MovementPager
import app.account3.ServicesService
import app.account3.SubsidiaryService
import app.account3.UserService
import app.thirdparty.ThirdPartyAccount
import main.view.home.account.transfer.model.TransferState
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.digitalWallet.selreRen.Company
import wallet.AccountError
import wallet.HidableBalance
import wallet.PagedMovements
import wallet.PayServiceNavigationDirection
import wallet.common.SelectedBankAccount
import wallet.common.SelectedMovement
import wallet.common.TransferMode
import wallet.common.TransferStateEvent
import wallet.WalletAccountFeatures
import wallet.WithdrawNavigationDirection
import walletpay.ServiceCategory2 as ServiceCategory
import walletpay.ServiceSelection

class WalletViewModel private constructor(
    userService: UserService,
    subsidiaryService: SubsidiaryService,
    servicesService: ServicesService,
    private val accountService: AccountService,
    private val movementsService: MovementPager,
    private val localSettingsService: LocalSettingsViewModel,
    depositsService: CashoutDepositsService,
    private val authService: AuthService,
    cardsService: CardsManager,
    private val appConfiguration: AppConfiguration,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(), LoadingState {

    /**
     * True once the observed card list is non-empty. Feeds both card events and the cards flag
     * computed in walletDashboard.
     */
    private val hasCards: LiveData<Boolean> =
        cardsService.observeCards().unwrapPresent().map { it.isNotEmpty() }

    /**
     * Seeded with defaultFilter so the switchMap in movementsResult has a filter from the start.
     * The three filter setters later replace it through postValue, and each replacement restarts
     * the movement load.
     */
    private val movementsFilter = MutableLiveData<MovementsFilters>().apply { value = defaultFilter() }

    private val balance: LiveData<Account> = accountService.getDigitalAccount().unwrapPresent()

    /**
     * Mirrors the accountBalanceIsVisible local setting. refreshLocalSettings asks the settings
     * service to toggle it, and both balance mediators rebuild their values from here.
     */
    private val balanceVisible: LiveData<Boolean> =
        Transformations.map(localSettingsService.getState().unwrapPresent()) { it.accountBalanceIsVisible }

    /**
     * Keeps only the deposit account of each present subsidiary value. transferAction builds its
     * direction from this value's isEnabled flag.
     */
    private val subsidiaryData = MediatorLiveData<DepositAccount>().apply {
        addSource(subsidiaryService.getSubsidiaryLiveData().unwrapPresent()) {
            value = it.depositAccount
        }
    }

    private val services: LiveData<List<ServiceSelection>> =
        servicesService.servicesData.unwrapPresent()

    private val backTrigger = ViewModelEvent()

    // Emits once a back request is pending and nothing is loading anymore
    private val logoutEvent = MediatorLiveData<NavigationEvent>().apply {
        // The back request stays pending while the aggregated loading flag is true. consume() and
        // the posted NavigationEvent happen only once loading is false, so a back press made
        // during loading is acted on after loading ends.
        withEvent(backTrigger).observe1(loading) { isLoading ->
            if (!isLoading) {
                backTrigger.consume()
                postValue(NavigationEvent())
            }
        }
    }

    /**
     * Failures of either the account stream or the login stream map to AccountLoadError. The
     * initial NoError value means observers start in a no-error state, and handleAccountError
     * returns to it.
     */
    private val errorData = MediatorLiveData<AccountError>().apply {
        addSource(accountService.getDigitalAccount().mapToErrorLiveData()) {
            value = AccountError(AccountError.AccountErrorType.AccountLoadError)
        }
        addSource(userService.getLoginData().mapToErrorLiveData()) {
            value = AccountError(AccountError.AccountErrorType.AccountLoadError)
        }
        value = AccountError(AccountError.AccountErrorType.NoError)
    }

    private val currentBalanceData = MediatorLiveData<HidableBalance>().apply {
        // The second HidableBalance argument is the negation of visibility. With
        // accountBalanceIsVisible false, the balance is built with true.
        combineTwoLatest(balance, balanceVisible) { account, isVisible ->
            value = HidableBalance(account.currentBalance, !isVisible)
        }
    }

    private val availableBalanceData = MediatorLiveData<HidableBalance>().apply {
        // Same pairing as currentBalanceData but for the available balance, so toggling visibility
        // rebuilds both balances.
        combineTwoLatest(balance, balanceVisible) { account, isVisible ->
            value = HidableBalance(account.availableBalance, !isVisible)
        }
    }

    private val transferAction = ActionMediator<WithdrawNavigationDirection>().apply {
        // The first argument is the negation of the deposit account's isEnabled flag. A disabled
        // deposit account therefore yields true.
        withSources(subsidiaryData) { value = WithdrawNavigationDirection(!it.isEnabled, false) }
    }

    private val reloadAction = ActionMediator<WithdrawNavigationDirection>().apply {
        withAction { value = WithdrawNavigationDirection(false, false) }
    }

    private val selectedBankAccount = MutableLiveData<SelectedBankAccount>()

    private val walletAction = ActionMediator<NavigationEvent>().apply {
        withAction { value = NavigationEvent() }
    }

    /**
     * Used by requestWalletAction when the caller reports no cards. Differs from reloadAction only
     * in its second flag.
     */
    private val walletFallbackAction = ActionMediator<WithdrawNavigationDirection>().apply {
        withAction { value = WithdrawNavigationDirection(false, true) }
    }

    /**
     * Merges the three withdraw actions into the single stream exposed as withdrawNavigation. The
     * latest emission wins, whichever source sent it.
     */
    private val transferState = MediatorLiveData<WithdrawNavigationDirection>().apply {
        addSource(transferAction) { value = it }
        addSource(reloadAction) { value = it }
        addSource(walletFallbackAction) { value = it }
    }

    private val serviceSelectAction = ActionMediator<PayServiceNavigationDirection>().apply {
        withAction { value = PayServiceNavigationDirection(ServiceCategory.ALL_SERVICES) }
    }

    private val creditAction = ActionMediator<NavigationEvent>().apply {
        withAction { value = NavigationEvent() }
    }

    private val debitAction = ActionMediator<NavigationEvent>().apply {
        withAction { value = NavigationEvent() }
    }

    private val subeServiceAction = ActionMediator<PayServiceNavigationDirection>().apply {
        withAction { value = PayServiceNavigationDirection(ServiceCategory.SUBE) }
    }

    private val phoneServiceAction = ActionMediator<PayServiceNavigationDirection>().apply {
        withAction { value = PayServiceNavigationDirection(ServiceCategory.PHONE) }
    }

    /**
     * Merges the three service actions. The general selection opens ALL_SERVICES and the other two
     * open SUBE or PHONE.
     */
    private val serviceNavigation = MediatorLiveData<PayServiceNavigationDirection>().apply {
        addSource(serviceSelectAction) { value = it }
        addSource(subeServiceAction) { value = it }
        addSource(phoneServiceAction) { value = it }
    }

    private val transferFlowEnabled = MutableLiveData<Boolean>()

    private val intentEvent = MutableLiveData<Intent>()

    private val depositFlowEnabled = MutableLiveData<Boolean>()

    private val selectedTransferMode = MutableLiveData<TransferMode>()

    private val selectedDeposit = MutableLiveData<Deposit>()

    // Fires only when both a transfer mode and a deposit are selected
    private val transferSelection = ActionMediator<TransferStateEvent>().apply {
        // The predicate requires both a mode and a deposit, which onTransferSelected sets just
        // before call(). An OwnAccount mode yields Success with the deposit, and ThirdParty yields
        // Pending with its bank account. Any other mode emits nothing.
        withSources(
            selectedTransferMode,
            selectedDeposit,
            { mode, deposit -> mode != null && deposit != null }
        ) { mode, deposit ->
            if (mode is TransferMode.OwnAccount) {
                if (deposit != null) {
                    value = TransferStateEvent(TransferState.Success(deposit))
                }
            } else if (mode is TransferMode.ThirdParty) {
                // The !! depends on the predicate above having already ruled out a null deposit.
                value = TransferStateEvent(TransferState.Pending(mode.bankAccount, deposit!!))
            }
        }
    }

    /**
     * Each new filter first posts an empty list flagged true, which blanks the shown movements. It
     * then maps the pager's resource for that filter: a present resource becomes PagedMovements of
     * its data plus hasNextPage for the same filter. Any other state passes through mapNotPresent,
     * so loading and error stay visible downstream.
     */
    private val movementsResult: LiveData<Resource<PagedMovements>> =
        Transformations.switchMap(movementsFilter) { filter ->
            movementsData.postValue(PagedMovements(emptyList(), true))
            Transformations.map(movementsService.getMovementItems(filter)) { resource ->
                if (resource.isPresent) {
                    Resource.present(
                        PagedMovements(
                            resource.data,
                            movementsService.hasNextPage(filter)
                        )
                    )
                } else {
                    resource.mapNotPresent()
                }
            }
        }

    private val movementsRefreshTrigger = ViewModelEvent()

    private val movementsData = MediatorLiveData<PagedMovements>().apply {
        // Only present results reach the list; loading and error states of movementsResult are
        // filtered out here.
        addSource(movementsResult.unwrapPresent()) { data ->
            postValue(data)
        }
        // A refresh request waits until the current movements resource is not loading. It then
        // consumes the trigger and asks the pager to load with the latest filter, so a refresh
        // fired mid-load runs only after that load finishes.
        withEvent(movementsRefreshTrigger).observe2(
            movementsFilter,
            movementsResult.mapToLoadingLiveData()
        ) { filter, isLoading ->
            if (!isLoading) {
                movementsRefreshTrigger.consume()
                movementsService.loadMovements(filter)
            }
        }
    }

    private val userRefreshTrigger = ViewModelEvent()

    /**
     * requestCardEvent and navigateToCardsEvent share userRefreshTrigger. With cards,
     * navigateToCardsEvent consumes it. Without cards, requestCardEvent consumes it only if the
     * user has transfers enabled. A user with neither cards nor transfers leaves the trigger
     * unconsumed and gets no event.
     */
    private val requestCardEvent = MediatorLiveData<NavigationEvent>().apply {
        withEvent(userRefreshTrigger).observe2(
            hasCards,
            userService.getLoginData().unwrapPresent()
        ) { hasCards, user ->
            if (!hasCards && user.isTransferEnabled) {
                userRefreshTrigger.consume()
                value = NavigationEvent()
            }
        }
    }

    private val navigateToCardsEvent = MediatorLiveData<NavigationEvent>().apply {
        withEvent(userRefreshTrigger).observe2(
            hasCards,
            userService.getLoginData().unwrapPresent()
        ) { hasCards, _ ->
            if (hasCards) {
                userRefreshTrigger.consume()
                value = NavigationEvent()
            }
        }
    }

    /**
     * Whether prepaid cards are enabled for the subsidiary. walletDashboard ANDs this into
     * cardsEnabled.
     */
    private val walletEnabled: LiveData<Boolean> =
        subsidiaryService.getSubsidiaryLiveData().unwrapPresent().map { it.prepaidCardConfig.cardsEnabled }

    /**
     * Cash-in settings of the subsidiary. Only their enabled flag is read, in walletDashboard.
     */
    private val subsidiaryInfo: LiveData<CashinConfiguration> =
        subsidiaryService.getSubsidiaryLiveData().unwrapPresent().map { it.cashInConfiguration }

    /**
     * Seeded once from app configuration and never changed in this class. refreshWallet therefore
     * always reaches the same one of the two events below.
     */
    private val walletConfigEnabled =
        MutableLiveData(appConfiguration.walletConfiguration.useDepositsForSaleMovement)

    private val walletRefreshTrigger = ViewModelEvent()

    private val walletDepositEvent = MediatorLiveData<NavigationEvent>().apply {
        // With useDepositsForSaleMovement false a refresh emits here, and with it true
        // walletBalanceEvent emits instead. Neither block consumes walletRefreshTrigger.
        withEvent(walletRefreshTrigger).observe1(walletConfigEnabled) { useDepositsForSaleMovement ->
            if (!useDepositsForSaleMovement) {
                value = NavigationEvent()
            }
        }
    }

    private val walletBalanceEvent = MediatorLiveData<NavigationEvent>().apply {
        withEvent(walletRefreshTrigger).observe1(walletConfigEnabled) { useDepositsForSaleMovement ->
            if (useDepositsForSaleMovement) {
                value = NavigationEvent()
            }
        }
    }

    private val selectedMovementEvent = MutableLiveData<SelectedMovement>()

    val user = ObservableValue(userService.getLoginData().unwrapPresent())

    private val walletDashboard = MediatorLiveData<WalletAccountFeatures>().apply {
        // Every flag except cardsEnabled is ANDed with isTransferEnabled. Example: with transfers
        // disabled, prepaid cards enabled and a user who already has cards, cardsEnabled is true
        // and every other flag is false.
        combineFiveLatest(
            userService.getLoginData().unwrapPresent(),
            hasCards, walletEnabled, services, subsidiaryInfo
        ) { user, userHasCards, prepaidCardsEnabled, services, cashinConfiguration ->
            val walletPayEnabled = user.isTransferEnabled && appConfiguration.walletConfiguration.hasWithdrawEnabled
            val depositsEnabled = user.isTransferEnabled && appConfiguration.walletConfiguration.hasThirdPartyTransfersEnabled
            val cardsEnabled = prepaidCardsEnabled && (userHasCards || user.isTransferEnabled)
            // A service whose company is NoServiceCompany enables phone services, and a
            // ServiceCompany enables service companies. An empty service list disables both.
            val phoneServicesEnabled =
                user.isTransferEnabled && services.any { it.company is Company.NoServiceCompany }
            val serviceCompaniesEnabled =
                user.isTransferEnabled && services.any { it.company is Company.ServiceCompany }
            val creditsEnabled = user.isTransferEnabled && appConfiguration.walletConfiguration.hasServicesPayment
            val cashinEnabled = user.isTransferEnabled && cashinConfiguration.enabled
            val depositServicesEnabled =
                user.isTransferEnabled && appConfiguration.walletConfiguration.hasPaymentWithQRCodeEnabled
            val transfersEnabled = user.isTransferEnabled
            // Arguments are positional, so reordering these locals changes which feature each flag
            // drives.
            value = WalletAccountFeatures(
                walletPayEnabled, depositsEnabled,
                cardsEnabled, serviceCompaniesEnabled,
                phoneServicesEnabled, creditsEnabled,
                cashinEnabled, transfersEnabled,
                depositServicesEnabled
            )
        }
    }

    val currentBalance = ObservableValue(currentBalanceData)

    val availableBalance = ObservableValue(availableBalanceData)

    val balanceVisibility = ObservableValue(balanceVisible)

    val withdrawNavigation = ObservableValue(transferState)

    val walletNavigation = ObservableValue(walletAction)

    val bankAccountSelection = ObservableValue(selectedBankAccount)

    val transferNavigation = ObservableValue(transferSelection)

    val error = ObservableValue(errorData)

    val movements = ObservableValue(movementsData)

    val transferFlowState = ObservableValue(transferFlowEnabled)

    val walletDeposit = ObservableValue(walletDepositEvent)

    val walletBalance = ObservableValue(walletBalanceEvent)

    val selectedMovement = ObservableValue(selectedMovementEvent)

    val navigateToCards = ObservableValue(navigateToCardsEvent)

    val requestCard = ObservableValue(requestCardEvent)

    val navigateBack = ObservableValue(logoutEvent)

    val currentFilter = ObservableValue(movementsFilter)

    val navigateToService = ObservableValue(serviceNavigation)

    val creditNavigation = ObservableValue(creditAction)

    val debitNavigation = ObservableValue(debitAction)

    val depositAccount = ObservableValue(subsidiaryData)

    val walletFeatures = ObservableValue(walletDashboard)

    val intents = intentEvent.toObservable()

    val depositFlowState = depositFlowEnabled.toObservable()

    /**
     * Reflects the login, account and local-settings loading flags that Factory.combineSources
     * hands to the aggregator.
     */
    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading

    /**
     * The load itself is deferred by movementsData until the current movements resource stops
     * loading.
     */
    fun refreshMovements() = movementsRefreshTrigger.fire()

    fun onMovementSelected(movement: AccountMovement) {
        selectedMovementEvent.postValue(SelectedMovement(movement))
    }

    fun onIntentReceived(intent: Intent) = intentEvent.postValue(intent)

    fun onDepositFlowEnabled(enabled: Boolean) = depositFlowEnabled.postValue(enabled)

    fun requestCreditMovements() = creditAction.call()

    fun requestDebitMovements() = debitAction.call()

    fun requestServicesPayment() = serviceSelectAction.call()

    fun requestSubeService() = subeServiceAction.call()

    fun requestPhoneService() = phoneServiceAction.call()

    fun requestReload() = reloadAction.call()

    /**
     * The caller-supplied hasCards picks walletAction, a plain NavigationEvent, or
     * walletFallbackAction. The hasCards LiveData held by this class is not consulted here.
     */
    fun requestWalletAction(hasCards: Boolean) {
        if (hasCards) {
            walletAction.call()
        } else {
            walletFallbackAction.call()
        }
    }

    fun backRequestedByUser() = backTrigger.fire()

    fun handleLogoutError(error: AccountError) {
        authService.logout()
    }

    /**
     * Clears the error first so observers stop showing it. It then reloads the account only for
     * AccountLoadError, and other error types are just cleared.
     */
    fun handleAccountError(error: AccountError) {
        errorData.postValue(AccountError(AccountError.AccountErrorType.NoError))
        when (error.type) {
            AccountError.AccountErrorType.AccountLoadError -> accountService.reloadAccount()
            else -> Unit
        }
    }

    fun refreshCardsRequest() {
        userRefreshTrigger.fire()
    }

    fun reloadAccount() {
        clearAccountAndMovements()
    }

    fun resetFilterToAll() {
        movementsFilter.postValue(defaultFilter())
    }

    fun setCreditFilter() {
        movementsFilter.postValue(creditFilter())
    }

    fun setDebitFilter() {
        movementsFilter.postValue(debitFilter())
    }

    fun refreshWallet() {
        walletRefreshTrigger.fire()
    }

    fun refreshLocalSettings() {
        localSettingsService.toggleSetting()
    }

    fun requestWalletFlow() {
        walletAction.call()
    }

    /**
     * transferFlowEnabled is posted in every case. Mode and deposit are set synchronously with
     * value, which LiveData allows only on the main thread, so transferSelection sees both before
     * call(). With enabled false nothing else changes.
     */
    fun onTransferSelected(enabled: Boolean, transferMode: TransferMode, deposit: Deposit) {
        transferFlowEnabled.postValue(enabled)
        if (enabled) {
            selectedTransferMode.value = transferMode
            selectedDeposit.value = deposit
            transferSelection.call()
        }
    }

    fun selectBankAccount(bankAccountToTransfer: ThirdPartyAccount) {
        selectedBankAccount.postValue(SelectedBankAccount(bankAccountToTransfer))
    }

    fun requestTransferAction() {
        transferAction.call()
    }

    /**
     * Asks the account service to reload and blanks the movement list with an empty list flagged
     * true. This is the same placeholder movementsResult posts when the filter changes.
     */
    fun clearAccountAndMovements() {
        accountService.reloadAccount()
        movementsData.postValue(PagedMovements(emptyList(), true))
    }

    /**
     * All three filters keep only Available movements and differ only in entry types. The default
     * includes both credits and debits.
     */
    private fun defaultFilter() = MovementsFilters(
        setOf(EntryType.Credit, EntryType.Debit),
        setOf(MovementState.Available)
    )

    private fun creditFilter() = MovementsFilters(
        setOf(EntryType.Credit),
        setOf(MovementState.Available)
    )

    private fun debitFilter() = MovementsFilters(
        setOf(EntryType.Debit),
        setOf(MovementState.Available)
    )

    companion object Factory {
        // Builds the loading aggregator from the same services it passes to the constructor.
        // depositsService is forwarded unchanged.
        fun create(
            userService: UserService,
            subsidiaryService: SubsidiaryService,
            servicesService: ServicesService,
            accountService: AccountService,
            movementsService: MovementPager,
            localSettingsService: LocalSettingsViewModel,
            depositsService: CashoutDepositsService,
            authService: AuthService,
            cardsService: CardsManager,
            appConfiguration: AppConfiguration
        ): WalletViewModel = WalletViewModel(
            userService,
            subsidiaryService,
            servicesService,
            accountService,
            movementsService,
            localSettingsService,
            depositsService,
            authService,
            cardsService,
            appConfiguration,
            combineSources(userService, accountService, localSettingsService)
        )

        // Gathers the loading flags of the login, account and local-settings resources into the
        // aggregator behind loading. logoutEvent waits on that flag before emitting back
        // navigation.
        private fun combineSources(
            userService: UserService,
            accountService: AccountService,
            localSettingsService: LocalSettingsViewModel
        ): LoadingAggregator = LoadingAggregator(
            setOf(
                userService.getLoginData().mapToLoadingLiveData(),
                accountService.getDigitalAccount().mapToLoadingLiveData(),
                localSettingsService.getState().mapToLoadingLiveData()
            )
        )
    }
}
