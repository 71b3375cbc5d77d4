/*
 * Drives a bank account setup screen. It derives a bank account id and a fiscal id form from the
 * merchant's deposit account, validates both, and on request either saves a new deposit account or
 * asks for a third-party transfer account. Data flows from subsidiaryService's live data through
 * depositAccount into bankAccountId and fiscalAccountForm. These, together with loading and the
 * shared view model's third-party flag, feed the validity mediator and performRequestTrigger. The
 * trigger's observer builds a DepositAccount and passes it to one of two request methods, which
 * update loading, successAction, errorBehavior and the shared view model.
 */
package com.ixvaza.features.bankAccountSetup.model.ui.viewmodel

import android.text.InputType
import androidx.core.os.bundleOf

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.features.bankAccountSetup.model.FiscalAccountForm
import com.ixvaza.features.bankAccountSetup.model.UpdateDepositAccountAction
import com.ixvaza.features.bankAccountSetupPublic.viewmodel.BankAccountSetupSharedOperationViewModel
import com.ixvaza.features.bankAccountSetupPublic.viewmodel.ContinueTellaRexAction
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent

import app.account3.CashoutDepositsService
import app.account3.SubsidiaryService
import app.party.PartyId
import app.party.PartyRef
import app.resources3.LoginCallback
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.ErrorChannel
import app.state.ObservableLiveData
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.combineTwoLatest
import app.state.map
import app.state.postUnit
import app.state.withReset

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

import deposit.DepositAccount

import results.ApiFailure
import results.ResourceError

import talneza.OperationResult
import talneza.observeOperations

import java.util.regex.Pattern

class BankAccountSetupViewModel private constructor(
    private val sharedOperationViewModel: BankAccountSetupSharedOperationViewModel,
    private val subsidiaryService: SubsidiaryService,
    private val cashoutDepositsService: CashoutDepositsService,
    private val appConfiguration: AppConfiguration,
    private val analyticsLogger: AnalyticsLogger,
    private val errorBehavior: ErrorChannel<ApiFailure>
) : ViewModel() {
    companion object {
        /**
         * Public factory: the constructor is private, so callers cannot supply the error channel,
         * and each instance gets its own new ErrorChannel.
         */
        fun create(
            sharedViewModel: BankAccountSetupSharedOperationViewModel,
            subsidiaryService: SubsidiaryService,
            cashoutDepositsService: CashoutDepositsService,
            appConfiguration: AppConfiguration,
            analyticsLogger: AnalyticsLogger,
        ): BankAccountSetupViewModel {
            return BankAccountSetupViewModel(
                sharedOperationViewModel = sharedViewModel,
                subsidiaryService = subsidiaryService,
                cashoutDepositsService = cashoutDepositsService,
                appConfiguration = appConfiguration,
                analyticsLogger = analyticsLogger,
                ErrorChannel()
            )
        }

    }



    /**
     * Holds the observer attached to performRequestTrigger so that onCleared can remove it.
     */
    private val subscriptions = ObserverRegistry()
    /**
     * Set to false in init and to true while a request runs; performRequestTrigger and
     * onBackRequestedByUser read it to block new requests and back navigation.
     */
    private val loading = MutableLiveData<Boolean>()
    private val isBankAccountInputValid: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
    private val successAction = MutableLiveData<ContinueTellaRexAction>()
    private val backEvent = MutableLiveEvent<Unit>()
    val goBackEvent: LiveEvent<Unit> get() = backEvent
    private val cbuInstructionsTrigger: ActionMediator<NavigationDirection> = ActionMediator<NavigationDirection>().withReset()


    /**
     * Read once at construction: with alias accounts active the keyboard accepts text, because an
     * alias may contain letters; otherwise it accepts digits only.
     */
    val keyBoardInputType: Int = if (appConfiguration.walletConfiguration.hasAliasAccountActive) {
        InputType.TYPE_CLASS_TEXT
    } else {
        InputType.TYPE_CLASS_NUMBER
    }

    /**
     * Keeps only present subsidiary values and reduces each MerchantSettings to its deposit
     * account through DepositAccountExtractor.
     */
    private val depositAccount = subsidiaryService.subsidiaryLiveData
        .unwrapPresent()
        .map(DepositAccountExtractor)

    /**
     * Prefills the id only when the transfer is not third-party and the stored party id is a
     * PersonId. For a third-party transfer, or a CompanyId party, no value is set and the field
     * keeps whatever it held.
     */
    val bankAccountId: MediatorLiveData<String> = MediatorLiveData<String>().also { result ->
        result.combineTwoLatest(depositAccount, sharedOperationViewModel.isThirdPartyTransfer()) { depositAccountVal, isThirdParty ->
            if (!isThirdParty) {
                (depositAccountVal.partyRef?.partyId as? PartyId.PersonId)?.let {
                    result.setValue(it.value)
                }
            }
        }
    }

    /**
     * Rebuilt from scratch each time the deposit account changes, so the fiscal id shown is the
     * stored one, or null if none is stored.
     */
    val fiscalAccountForm: ObservableLiveData<FiscalAccountForm> = ObservableLiveData<FiscalAccountForm>().apply {
        addSource(depositAccount) { account ->
            setFiscalFormFromDeposit(this, account)
        }
    }
    /**
     * Matches the 22-digit length that isCbuFormat requires.
     */
    val bankAccountIdMaxLength = 22
    val showLoading = ObservableValue(loading)
    val successEvent = ObservableValue(successAction)
    val inputIsValid = ObservableValue(isBankAccountInputValid)
    private val thirdPartyTransfer = sharedOperationViewModel.isThirdPartyTransfer()
    val error: ObservableValue<ViewModelError<ApiFailure>> get() = errorBehavior.errorsView
    private val aliasAccountActive = appConfiguration.walletConfiguration.hasAliasAccountActive
    val navigateToShowCBUAliasInstructions = ObservableValue(cbuInstructionsTrigger)


    /**
     * Sets the fiscal form based on the deposit account data.
     *
     * @param targetLiveData The fiscal account form LiveData to set the value
     * @param depositAccount The deposit account containing fiscal ID information
     */
    private fun setFiscalFormFromDeposit(
        targetLiveData: ObservableLiveData<FiscalAccountForm>,
        depositAccount: DepositAccount,
    ) {
        // Accepts exactly eleven digits, which agrees with maxLength below. For example,
        // "20123456789" matches, but "2012345678" (ten digits) or "20-12345678-9" does not.
        val regex = "(^[0-9]{11}$)"
        val pattern = Pattern.compile(regex)
        val form = FiscalAccountForm(
            maxLength = 11,
            validIdPattern = pattern,
            id = depositAccount.fiscalId?.value
        )
        targetLiveData.value = form
    }

    /**
     * Declared after depositAccount, loading, fiscalAccountForm and bankAccountId because Kotlin
     * runs property initializers in order, and those sources must already exist when they are
     * passed in here.
     */
    private val performRequestTrigger: ActionMediator<UpdateDepositAccountAction> =
        ActionMediator<UpdateDepositAccountAction>().apply {
            withSources(
                depositAccount,
                loading,
                fiscalAccountForm,
                bankAccountId,
                sharedOperationViewModel.isThirdPartyTransfer()
            ) { depositAccountVal,
                loadVal,
                fiscalAccountFormVal,
                bankAccountIdVal,
                thirdPartyVal ->
                val isValidBankAccount = isCbuFormat(bankAccountIdVal) || isAliasFormat(bankAccountIdVal)
                // A value is produced only when no request is running, the fiscal form is valid
                // and the id matches one of the two formats. Otherwise the previous value, if any,
                // is left in place.
                if ((!loadVal && fiscalAccountFormVal.isValid) && isValidBankAccount) {
                    this.value = UpdateDepositAccountAction(
                        depositAccountVal,
                        fiscalAccountFormVal,
                        bankAccountIdVal,
                        thirdPartyVal,
                    )
                }
            }
        }.also {
            // Handles each action the trigger emits. onPerformRequest starts this by calling the
            // trigger.
            subscriptions.observeWith(it) { action ->
                val thirdPartyFiscalAccount =
                    if (action.isThirdPartyTransfer) null else action.fiscalAccountForm.fiscalAccountID
                val updateDepositAccount =
                    if (isCbuFormat(action.bankAccountId))
                        DepositAccount(
                            accountId = action.depositAccount.accountId,
                            partyRef = PartyRef(
                                partyId = PartyId.PersonId(
                                    value = action.bankAccountId
                                )
                            ),
                            fiscalId = thirdPartyFiscalAccount,
                            default = true
                        )
                    else if (isAliasFormat(action.bankAccountId))
                        DepositAccount(
                            accountId = action.depositAccount.accountId,
                            partyRef = PartyRef(
                                partyId = PartyId.CompanyId(
                                    value = action.bankAccountId
                                )
                            ),
                            fiscalId = thirdPartyFiscalAccount,
                            default = true
                        )
                    else {
                        logError("bank_account_format_error")
                        null
                    }
                // Nothing is sent when the id matched neither format.
                updateDepositAccount?.let {
                    if (action.isThirdPartyTransfer)
                        transferToThirdParty(it)
                    else
                        updateDepositAccount(it)
                }

            }
        }

    init {
        logScreen()

        // Runs after performRequestTrigger has been built, because Kotlin initializes properties
        // and init blocks in textual order. Until this line, loading has no value.
        loading.value = false

        // Recomputes validity whenever the id or the form changes. Each invalid fiscal form also
        // logs an analytics event.
        isBankAccountInputValid.combineTwoLatest(bankAccountId, fiscalAccountForm) { bankAccountIdValue, fiscalAccountFormVal ->
            if (!fiscalAccountFormVal.isValid) {
                logError("cuil_cuit_account_error")
            }
            isBankAccountInputValid.postValue(
                isBankAccountValid(bankAccountValue = bankAccountIdValue) && fiscalAccountFormVal.isValid
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.unsubscribeAll()
    }

    fun onBackRequestedByUser() {
        // Back navigation is ignored while a request is in progress; a missing value counts as not
        // loading.
        if (showLoading.value != true) {
            backEvent.postUnit()
        }
    }

    fun onDismissAfterSuccess(event: ContinueTellaRexAction) {
        sharedOperationViewModel.onDismissAfterSuccess(event)
    }

    fun onErrorResolved() {
        sharedOperationViewModel.onErrorSolved()
    }

    /**
     * Fires the trigger, whose observer issues the request, then logs an analytics event.
     */
    fun onPerformRequest() {
        performRequestTrigger.call()
        logError("associate_account")
    }

    fun onShowCBUAliasInstructionsRequested() {
        cbuInstructionsTrigger.call()
    }

    fun onUserDismiss() {
        sharedOperationViewModel.onUserDismiss()
    }

    fun isThirdPartyTransfer(): ObservableValue<Boolean> {
        return thirdPartyTransfer
    }

    fun isAliasAccountActive(): Boolean {
        return aliasAccountActive
    }

    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.handleError(error)
    }

    /**
     * Sets loading and notifies the shared view model before the request, so that no second
     * request can pass the trigger while this one runs.
     */
    private fun transferToThirdParty(depositAccount: DepositAccount) {
        loading.postValue(true)
        sharedOperationViewModel.onOperationInProgress()
        cashoutDepositsService.requestThirdPartyAccountToTransfer(
                bankAccountId = depositAccount.partyRef!!.partyId,
        ).observeOperations { operation ->
            when (operation) {
                is OperationResult.ErrorResult -> {
                    val error = operation.error as ApiFailure
                    when (error) {
                        is ApiFailure.IOFailure -> {
                            // IO failures show their details both in the shared view model and in
                            // this screen's error stream.
                            loading.postValue(false)
                            sharedOperationViewModel.onOperationError(error.details)
                            errorBehavior.errors.postValue(ViewModelError(description = error.details, type = error))
                        }
                        // These failures carry no details, so the shared view model receives an
                        // empty message.
                        ApiFailure.UnspecifiedFailure, ApiFailure.Warning -> {
                            loading.postValue(false)
                            errorBehavior.errors.postValue(ViewModelError(type = error))
                            sharedOperationViewModel.onOperationError("")
                        }
                    }
                }
                is OperationResult.SuccessResult -> {
                    // Passes the account returned by the service on to the next step. The branch
                    // for other results ignores them.
                    successAction.postValue(ContinueTellaRexAction.TransferToThirdParty(bankAccountToTransfer = operation.value))
                    sharedOperationViewModel.onOperationSuccess()
                }
                else -> {}
            }
        }
    }

    //Updates Deposit Account
    private fun updateDepositAccount(depositAccount: DepositAccount) {
        // Follows the same order as transferToThirdParty: loading and in-progress are set first,
        // and only the error path resets loading.
        loading.postValue(true)
        sharedOperationViewModel.onOperationInProgress()
        subsidiaryService.setDepositAccount(
            depositAccount = depositAccount,
            callback = object : LoginCallback {
                override fun onSuccess(data: MaterialLoginData?) {
                    successAction.postValue(ContinueTellaRexAction.Update)
                    sharedOperationViewModel.onOperationSuccess()
                }

                override fun onError(error: ResourceError) {
                    loading.postValue(false)
                    // The resource error is re-wrapped as an IOFailure so that the screen's error
                    // stream carries a single ApiFailure type.
                    errorBehavior.errors.postValue(
                        ViewModelError(
                            description = error.details,
                            type = ApiFailure.IOFailure(error.details)
                        )
                    )
                    sharedOperationViewModel.onOperationError(error.details)
                }
            }
        )
    }

    /**
     * A CBU here is exactly 22 digits, with no separators.
     */
    private fun isCbuFormat(bankAccountIdValue: String): Boolean =
        Pattern.matches("(^[0-9]{22}$)", bankAccountIdValue)

    /**
     * An alias is 6 to 20 characters made of letters, digits, dots and hyphens. For example,
     * "mi.alias-01" matches, while "ab" is too short.
     */
    private fun isAliasFormat(bankAccountIdValue: String): Boolean =
        Pattern.matches("(^[0-9A-Za-z.-]{6,20}$)", bankAccountIdValue)


    /**
     * && binds tighter than ||, so a CBU is always accepted, while an alias counts only when the
     * configuration enables alias accounts. For example, "casa.banco" is valid only with
     * hasAliasAccountActive true.
     */
    private fun isBankAccountValid(bankAccountValue: String): Boolean {
        return isCbuFormat(bankAccountValue) ||
            isAliasFormat(bankAccountValue) && appConfiguration.walletConfiguration.hasAliasAccountActive
    }

    /**
     * The message becomes the bundle key with an empty string value, under the fixed name
     * "BankAccountSetupViewModel".
     */
    private fun logError(errorMessage: String) {
        analyticsLogger.logEvent(
            CustomEvent(
                "BankAccountSetupViewModel",
                bundleOf(errorMessage to "")
            )
        )
    }

    private fun logScreen() {
        analyticsLogger.logEvent(
            ScreenViewEvent(
                "bank_account",
                "BankAccountSetupViewModel"
            )
        )
    }

    /**
     * Function object passed to map on depositAccount; it returns the settings' deposit account
     * unchanged.
     */
    private object DepositAccountExtractor : (MerchantSettings) -> DepositAccount {
        override fun invoke(merchantSettings: MerchantSettings): DepositAccount {
            return merchantSettings.depositAccount
        }
    }
}
