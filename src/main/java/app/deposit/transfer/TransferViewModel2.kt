/*
 * Runs a transfer screen in one of two modes fixed at creation. With AccountState.Empty it
 * requests a deposit, and with AccountState.Loaded it transfers to that state's account. Display
 * values such as the recipient name, initials, account identifier and bank name come from
 * combining the mode with the logged-in user or the subsidiary. confirmAmount stores the amount
 * and, when transfer 2FA is on, waits for biometric authentication. confirmedAmount then releases
 * the amount to loadCalculation, which calls the deposits service and routes loading, errors and
 * the resulting Deposit to the screen.
 */
package app.deposit.transfer

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.account3.CashoutDepositsService
import app.account3.SubsidiaryService
import app.account3.UserService
import app.config.Biometric2FactorConfiguration
import app.deposit.Deposit
import app.prefs.initials
import app.resources3.unwrapPresent
import results.ApiFailure
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.combineTwoLatest
import app.state.map
import app.state.postFailure
import com.ixvaza.security.level.service.BiometricsResolver
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import talneza.extractErrors
import talneza.extractSuccessValues
import talneza.mapLoading
import wallet.AccountState

/**
 * The constructor is private, so instances come from Factory.create. The back-navigation and
 * loading behaviour passed in is also exposed through delegation.
 */
class TransferViewModel2 private constructor(
    subsidiaryService: SubsidiaryService,
    userService: UserService,
    private val depositsService: CashoutDepositsService,
    private val transferMode: AccountState,
    private val biometricsResolver: BiometricsResolver,
    private val biometric2FA: Biometric2FactorConfiguration,
    private val backBehavior: NavigationViewModel,
    private val loadingBehavior: LoadingAggregator,
    private val errorBehavior: ErrorChannel<ApiFailure>,
) : ViewModel(),
    BackNavigator by backBehavior,
    LoadingState by loadingBehavior {

    /**
     * Collects the observers started with observeWith in this class, so onCleared can remove them
     * all at once.
     */
    private val mediator = ObserverRegistry()

    /**
     * Seeded once from the constructor argument and never reassigned in this class, so every
     * derived source works with a single mode.
     */
    private val transferModeData: MutableLiveData<AccountState> = MutableLiveData(transferMode)
    private val navigationResultData: MutableLiveData<Deposit> = MutableLiveData()
    private val amountData: MutableLiveData<MaterialMoney> = MutableLiveData()
    /**
     * True only when the mode is AccountState.Empty. This value is exposed as isWithdrawal.
     */
    private val isDirectTransfer: MutableLiveData<Boolean> =
        MutableLiveData(transferMode is AccountState.Empty)

    /**
     * Empty mode shows the logged-in user's full name, and Loaded mode shows the loaded account
     * owner's name.
     */
    private val recipientNameSource: MediatorLiveData<String> = MediatorLiveData<String>().also { result ->
        result.combineTwoLatest(transferModeData, userService.loginData.unwrapPresent()) { mode, user ->
            result.value = when (mode) {
                is AccountState.Empty -> user.fullName
                is AccountState.Loaded -> mode.account.owner.name
            }
        }
    }

    private val recipientDisplayName: LiveData<String> = recipientNameSource.map {
        it.initials()
    }

    private val accountNameSource: MediatorLiveData<String> = MediatorLiveData<String>().also { result ->
        result.combineTwoLatest(transferModeData, subsidiaryService.subsidiaryLiveData.unwrapPresent()) { mode, subsidiary ->
            when (mode) {
                is AccountState.Empty -> {
                    // Own mode shows the subsidiary's deposit account number. Nothing is emitted
                    // while that account is not configured, so any earlier value stays.
                    // The account is configured once it holds its CBU or alias (its party ref).
                    subsidiary.depositAccount.partyRef?.partyId?.value?.takeIf { it.isNotEmpty() }?.let {
                        result.value = it
                    }
                }
                is AccountState.Loaded -> {
                    // Loaded mode uses the chosen account's bank identifier and does not read the
                    // subsidiary value.
                    result.value = mode.account.bankAccount.identifier.value
                }
            }
        }
    }

    private val accountNumberSource: MediatorLiveData<String> = MediatorLiveData<String>().also { result ->
        result.combineTwoLatest(
            transferModeData,
            subsidiaryService.subsidiaryLiveData.unwrapPresent(),
        ) { mode, subsidiary ->
            when (mode) {
                is AccountState.Empty -> {
                    // A subsidiary without a bank emits nothing for own mode. The merchant's
                    // deposit account (deposit.DepositAccount, read from the login's cbuData)
                    // holds no bank, so own mode emits nothing.
                    Unit
                }
                is AccountState.Loaded -> {
                    // In Loaded mode this emits the chosen account's bank name. This source backs
                    // the public bankName.
                    result.value = mode.account.bankAccount.bank.name
                }
            }
        }
    }
    /**
     * Re-emits every Deposit written to navigationResultData as the success action.
     */
    private val successEventData: ActionMediator<Deposit> = ActionMediator<Deposit>().also { result ->
        result.withSources(navigationResultData) {
            result.setValue(it)
        }
    }

    private val transferTypeEvent: ActionMediator<TransferTypeEvent> =
        ActionMediator<TransferTypeEvent>().also { result ->
            result.withSources(transferModeData) {
                // For example, a Loaded mode yields TransferTypeEvent(true) and an Empty mode
                // yields TransferTypeEvent(false).
                result.setValue(TransferTypeEvent(it is AccountState.Loaded))
            }
        }

    val selectedCurrency: LiveData<MaterialCurrency> =
        Transformations.map(subsidiaryService.subsidiaryLiveData.unwrapPresent()) { v ->
            v.selectedCurrency
        }
    /**
     * This is the same LiveData instance as selectedCurrency, not a copy of it.
     */
    val selectedCurrencyValue: LiveData<MaterialCurrency> = selectedCurrency

    private val directModeState: ObservableValue<Boolean> =
        ObservableValue(isDirectTransfer)
    private val recipientNameState = ObservableValue(recipientNameSource)
    private val accountNameState: ObservableValue<String> = ObservableValue(accountNameSource)
    private val accountNumberState: ObservableValue<String> = ObservableValue(accountNumberSource)
    private val displayNameState: ObservableValue<String> = ObservableValue(recipientDisplayName)
    private val biometricsIntent: ObservableValue<Intent> =
        biometricsResolver.authenticationIntent
    private val successNavigation: ObservableValue<Deposit> =
        ObservableValue(successEventData)
    private val transferTypeState: ObservableValue<TransferTypeEvent> =
        ObservableValue(transferTypeEvent)

    /**
     * Gate read by confirmedAmount. It receives the resolver's authentication results and the
     * values posted by authenticated() or confirmAmount.
     */
    private val authenticatedSource = MediatorLiveData<Boolean>().also { result ->
        result.addSource(biometricsResolver.authenticated) { value ->
            setAuthenticatedValue(result, value)
        }
    }

    // Releases the entered amount once authentication succeeded, then resets the flag.
    private val confirmedAmount: MediatorLiveData<MaterialMoney> = MediatorLiveData<MaterialMoney>().also { result ->
        result.combineTwoLatest(authenticatedSource, amountData) { authenticated, moneyValue ->
            if (authenticated) {
                result.value = moneyValue
                // postValue is delivered later on the main thread, so the reset lands after this
                // emission. Without the reset, the flag would stay true and a later amount change
                // could be released without a new authentication.
                authenticatedSource.postValue(false)
            }
        }
    }

    init {
        setupLoadingBehavior()

        // Every amount released by confirmedAmount starts one service call.
        mediator.observeWith(confirmedAmount) { loadCalculation(it) }
    }

    private fun loadCalculation(money: MaterialMoney) {
        // Branches on the constructor argument rather than on transferModeData. Empty requests a
        // deposit of the amount, and Loaded sends it to the loaded account.
        val extensionsLoadingState = when (transferMode) {
            is AccountState.Empty -> depositsService.requestDeposit(money.amountOrZero)
            is AccountState.Loaded ->
                depositsService.transferToThirdParty(money.amountOrZero, transferMode.account)
        }

        // The call's loading state joins the aggregator, and setupLoadingBehavior uses that same
        // state to disable back navigation while the call runs.
        loadingBehavior.addSource(extensionsLoadingState.mapLoading())
        val transform = extensionsLoadingState.extractErrors()
        // Failures from the call are turned into screen errors through publishError.
        errorBehavior.errors.addSource(transform) { failure ->
            publishError(failure)
        }
        mediator.observeWith(extensionsLoadingState.extractSuccessValues()) {
            // The deposit is stored in navigationResultData, which feeds successEventData, before
            // call() fires that event.
            navigationResultData.value = it
            successEventData.call()
        }
    }

    private fun publishError(failure: ApiFailure) {
        when (failure) {
            // IO failures carry their own message and title
            is ApiFailure.IOFailure -> {
                val errorsView = errorBehavior.errors
                errorsView.postFailure(failure, failure.message, failure.title)
            }
            else -> {
                val errorsView = errorBehavior.errors
                // Failures other than IO failures are posted without an explicit message or title.
                errorsView.postFailure(failure)
            }
        }
    }

    private fun setupLoadingBehavior() {
        // Back navigation is enabled only while loading is false, so it stays off during the
        // service call or a biometric check.
        backBehavior.addEnabler(loading.map { !it })
        loadingBehavior.addSource(biometricsResolver.isLoading())
    }

    private fun setAuthenticatedValue(target: MediatorLiveData<Boolean>, value: Boolean) {
        // Uses setValue, which is valid because this runs in a LiveData source callback on the
        // main thread.
        target.value = value
    }

    fun authenticated(value: Boolean) {
        // Lets the screen report an authentication result; true releases the stored amount through
        // confirmedAmount.
        authenticatedSource.postValue(value)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the observers first, including the one on confirmedAmount, and then releases the
        // biometrics resolver.
        mediator.unsubscribeAll()
        biometricsResolver.destroy()
    }

    val biometricsNavigation: ObservableValue<Intent>
        get() = biometricsIntent

    val navigateToSuccess: ObservableValue<Deposit>
        get() = successNavigation

    /**
     * Backed by accountNameSource: the bank account identifier in Loaded mode, or the subsidiary's
     * party id in Empty mode.
     */
    val bankAccountIdentifier: ObservableValue<String>
        get() = accountNameState

    /**
     * Backed by recipientNameSource, which holds the user's name or the account owner's name.
     */
    val bankAccountName: ObservableValue<String>
        get() = recipientNameState

    val bankAccountNameInitials: ObservableValue<String>
        get() = displayNameState

    /**
     * Backed by accountNumberSource, which emits a bank name only in Loaded mode.
     */
    val bankName: ObservableValue<String>
        get() = accountNumberState

    val transferType: ObservableValue<TransferTypeEvent>
        get() = transferTypeState

    /**
     * Emits the current mode's TransferTypeEvent again so the screen can react to an edit request.
     */
    fun onEditBankAccount() = transferTypeEvent.call()

    fun confirmAmount(amount: MaterialMoney) {
        // The amount is set synchronously before authentication starts. The true posted in the
        // else branch therefore arrives after the amount is already in place.
        amountData.value = amount
        // When transfer 2FA is on, biometrics run and their result reaches authenticatedSource.
        // Otherwise the flag is posted as true directly.
        if (biometric2FA.transfer) {
            biometricsResolver.auth()
        } else {
            authenticatedSource.postValue(true)
        }
    }

    val error: ObservableValue<ViewModelError<ApiFailure>>
        get() = errorBehavior.errorsView

    /**
     * True for AccountState.Empty and false for Loaded.
     */
    val isWithdrawal: ObservableValue<Boolean>
        get() = directModeState

    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        // Hands the unresolved error back to the channel through ignoreError.
        errorBehavior.ignoreError(error)
    }

    companion object Factory {
        /**
         * Each call builds its own NavigationViewModel, LoadingAggregator and ErrorChannel, so
         * instances share no back, loading or error state.
         */
        fun create(subsidiaryService: SubsidiaryService, userService: UserService, depositsService: CashoutDepositsService, transferMode: AccountState, biometricsResolver: BiometricsResolver, biometric2FA: Biometric2FactorConfiguration): TransferViewModel2 {
            return TransferViewModel2(subsidiaryService, userService, depositsService, transferMode, biometricsResolver, biometric2FA, NavigationViewModel(), LoadingAggregator(),
                ErrorChannel())
        }
    }
}
