/*
 * Exposes a subsidiary account's transfer details to a screen and turns copy and share requests
 * into one-off actions. Account data is fetched once at construction, and that single stream is
 * split three ways: success values go into accountData, the loading flag joins the loading
 * aggregate together with the subsidiary's loading flag, and errors go to the error channel. The
 * copy and share actions take their payloads from accountData. The share action also needs the
 * user id and subsidiary name.
 */
package com.ixvaza.featureCashIn.presentation.cashInTransfer

import app.account3.AccountDataProvider
import app.account3.SubsidiaryService
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ShareAccountEvent
import com.ixvaza.featureCashIn.presentation.cashInTransfer.model.ToShareSubsidiaryAccountInfoNavigation
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.SubsidiaryAccount
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import results.ApiFailure
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.map
import app.state.postFailure

/**
 * BackNavigator and LoadingState members are forwarded to backBehavior and loadingBehavior, so
 * `loading` here is the aggregated flag from loadingBehavior.
 */
class CashInTransferViewModel private constructor(
    private val paymentAccountServices: AccountDataProvider,
    private val loginDataService: LoginDataService,
    private val subsidiaryService: SubsidiaryService,
    private val analyticsLogger: AnalyticsLogger,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator,
) : ViewModel(), BackNavigator by backBehavior, LoadingState by loadingBehavior {

    /**
     * Latest successfully loaded account; the share, cbu and alias mediators all read from it, so
     * none of them sees an account before the first success value is set.
     */
    private val accountData = MediatorLiveData<SubsidiaryAccount>()
    val subsidiaryAccount = ObservableValue(accountData)

    /**
     * Subsidiary name and user id are only used as inputs to the share action.
     */
    private val subsidiaryName = subsidiaryService.subsidiaryLiveData.unwrapPresent().map { it.identificationName }
    private val userId = loginDataService.loginData.unwrapPresent().map { it.user.userId }
    private val shareAccountInfo = ActionMediator<ToShareSubsidiaryAccountInfoNavigation>()
    val shareSubsidiaryAccountInfoNavigation = ObservableValue(shareAccountInfo)

    private val cbu = ActionMediator<String>()
    val onCopyCbu = ObservableValue(cbu)

    private val alias = ActionMediator<String>()
    val onCopyAlias = ObservableValue(alias)


    init {
        // The analytics event is logged inside this combining block, so it is tied to each run of
        // the block rather than to onShareVirtualAccountDataRequested.
        shareAccountInfo.withSources(userId, accountData, subsidiaryName) { userId, account, subsidiaryName ->
            // Prefer the account's legal name over the subsidiary name when it has one
            val name = if (account.hasLegalName()) account.legalName else subsidiaryName
            analyticsLogger.logEvent(ShareAccountEvent(userId = userId))
            // The account's cvu travels in the payload's cbu field.
            shareAccountInfo.value = ToShareSubsidiaryAccountInfoNavigation(
                name = name,
                cbu = account.cvu,
                alias = account.alias
            )
        }
        cbu.withSources(accountData) {
            cbu.value = it.cvu
        }
        alias.withSources(accountData) {
            alias.value = it.alias
        }
        bindBackEnabled()
        loadSubsidiary()
        observeAccount()
    }

    fun onCopyAliasRequested() = alias.call()
    fun onCopyCbuRequested() = cbu.call()
    fun onShareVirtualAccountDataRequested() = shareAccountInfo.call()
    private fun bindBackEnabled() {
        // Back navigation gets the negation of the aggregated loading flag as an enabler.
        backBehavior.addEnabler(loading.map { !it })
    }

    private fun loadSubsidiary() {
        loadingBehavior.addSource(subsidiaryService.subsidiaryLiveData.mapToIsLoading())
    }

    private fun observeAccount() {
        // Called once per view model; the same result is read for loading, success values and
        // errors.
        val data = paymentAccountServices.getAccountData()
        loadingBehavior.addSource(data.isLoading())
        accountData.addSource(data.getSuccessValues(), ::updateAccount)
        errorBehavior.errors.addSource(data.getErrors(), ::handleError)
    }

    private fun updateAccount(model: SubsidiaryAccount) {
        accountData.value = model
    }

    private fun handleError(error: ApiFailure) {
        // Errors are posted through postFailure rather than assigned directly.
        errorBehavior.errors.postFailure(error)
    }

    fun getError() = errorBehavior.errorsView

    fun onErrorResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.handleError(error)
    }

    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        // An unresolved error is dropped and the screen asks to go back instead of retrying.
        errorBehavior.ignoreError(error)
        backBehavior.requestBack()
    }

    companion object {
        /**
         * The constructor is private, so this is how instances are built; each call supplies new
         * navigation, error and loading helpers that are not shared with other view models.
         */
        fun create(
            paymentAccountServices: AccountDataProvider,
            loginDataService: LoginDataService,
            subsidiaryService: SubsidiaryService,
            analyticsLogger: AnalyticsLogger
        ) = CashInTransferViewModel(
            paymentAccountServices = paymentAccountServices,
            loginDataService = loginDataService,
            subsidiaryService = subsidiaryService,
            analyticsLogger = analyticsLogger,
            backBehavior = NavigationViewModel(),
            errorBehavior = ErrorChannel(),
            loadingBehavior = LoadingAggregator()
        )
    }
}
