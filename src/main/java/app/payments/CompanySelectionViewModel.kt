/*
 * Drives a payment company-selection screen. It loads account balances, pairs the latest balance
 * with the chosen payment category, and uses that category to choose between the recharge and the
 * services company list. Loading flags from login data, balances and the company list feed one
 * aggregated loading state. Failures from balances and the company list become
 * ActivationRequirement errors on the error channel, and resolving an error either refreshes or
 * navigates back. Choosing a company emits a navigation direction with the company and login data.
 * A confirm event lets the balance observer emit a recharge code direction.
 */
package app.payments

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.CompaniesService
import app.account3.OnboardingRequirement
import app.payment3.PaymentCategory
import app.payment4.AccountBalance
import app.payment4.AccountCompanyType
import app.payment4.ActivationRequirement
import app.recharge.RechargeCodeDirection
import recharge.RechargeFlowNavigationDirection
import results.ApiFailure
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.ViewModelEvent
import app.state.combineTwoLatest
import app.state.map
import app.state.setFailure
import app.state.switchMap2
import app.state.withEvent
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.model.MaterialLoginData

/**
 * The constructor is private, so instances come from Factory.create. Loading state and back
 * navigation are delegated to the injected aggregator and navigator, which is where `loading` and
 * `backRequested` used below come from.
 */
internal class CompanySelectionViewModel private constructor(
    private val companiesService: CompaniesService,
    private val loginDataService: LoginDataService,
    private val dataType: PaymentCategory,
    private val copyingStates: LoadingAggregator,
    private val backBehavior: BackNavigator,
    private val errorBehavior: ErrorChannel<ActivationRequirement>,
) : ViewModel(), LoadingState by copyingStates, BackNavigator by backBehavior {

    companion object Factory {
        /**
         * Each call builds a new LoadingAggregator, NavigationViewModel and ErrorChannel, so no
         * loading, back or error state is shared between view models.
         */
        fun create(
            service: CompaniesService,
            dataType: PaymentCategory,
            loginDataService: LoginDataService
        ) = CompanySelectionViewModel(
            companiesService = service,
            dataType = dataType,
            loginDataService = loginDataService,
            copyingStates = LoadingAggregator(),
            backBehavior = NavigationViewModel(),
            errorBehavior = ErrorChannel(),
        )
    }

    /**
     * Starts empty. It is filled from dataType in init with postValue, so the value arrives on the
     * main thread after construction, not during it.
     */
    private val selectedType: MutableLiveData<PaymentCategory> = MutableLiveData()

    private val balances = companiesService.accountBalance.getSuccessValues()

    /**
     * Reduces each successful balance to its complementary code and balance amount; balanceState
     * exposes the result to the screen.
     */
    private val balanceTypes = balances.map {
        AccountBalance(
            type = it.complementaryCode,
            balance = it.balance,
        )
    }

    /**
     * Pairs the latest balance with the selected category. Every pair emitted here goes through
     * switchMap2 in companyList, so a new balance also re-runs the choice of company list.
     */
    private val balanceAndType = MediatorLiveData<AccountCompanyType>().apply {
        this.combineTwoLatest(balanceTypes, selectedType) { accountBalance, companyType ->
            setValue(
                AccountCompanyType(
                    companyType = companyType,
                    accountBalance = accountBalance,
                )
            )
        }
    }

    private val loginData = MediatorLiveData<MaterialLoginData>()

    init {
        // The balance argument is ignored; only the login data is stored, each time the combined
        // sources fire.
        loginData.combineTwoLatest(balances, loginDataService.loginData.unwrapPresent()) { _, data ->
            loginData.setValue(data)
        }
    }

    /**
     * RECHARGES selects rechargeCompanies and every other category selects servicesCompanies. For
     * example, a dataType of RECHARGES lists recharge companies.
     */
    private val companyList = balanceAndType.switchMap2 {
        when (it.companyType) {
            PaymentCategory.RECHARGES -> companiesService.rechargeCompanies
            else -> companiesService.servicesCompanies
        }
    }
    /**
     * Only successful results reach companies. Errors and loading of the same companyList are
     * wired separately in registerSources and registerLoadingSources.
     */
    private val companies = companyList.getSuccessValues()
    private val selectedCompany = MutableLiveData<Company>()

    private val paymentState = MediatorLiveData<RechargeCodeDirection>()

    /**
     * Combines the aggregated loading flag, the selected company and the login data into the
     * direction used to move on into the recharge flow.
     */
    private val paymentReady = ActionMediator<RechargeFlowNavigationDirection>().apply {
        withSources(
            loading,
            selectedCompany,
            loginData,
        ) { isLoading, company, loginData ->
            if (isLoading.not()) {
                // Runs only when nothing is loading, so a company chosen while data is still
                // loading produces no direction from this call.
                setValue(
                    RechargeFlowNavigationDirection(
                        company = company,
                        materialLoginData = loginData,
                    )
                )
            }
        }
    }

    /**
     * Fired by confirm and consumed in the balance observer before that observer writes a result
     * or an error.
     */
    private val submitEvent = ViewModelEvent()

    val balanceState = ObservableValue(
        source = balanceTypes
    )
    val dataTypeState = ObservableValue(
        source = selectedType
    )
    val companyListState = ObservableValue(
        source = companies
    )
    val paymentResultState = ObservableValue(
        source = paymentState
    )
    val paymentReadyState = ObservableValue(
        source = paymentReady
    )
    val error: ObservableValue<ViewModelError<ActivationRequirement>>
        get() = errorBehavior.errorsView

    init {
        // A refresh is requested first. Loading and error sources are registered before the
        // category is posted, so the loads this triggers are tracked.
        companiesService.refreshAuthenticated()
        registerLoadingSources()
        registerSources()
        selectedType.postValue(dataType)
        // The payment result is tied to submitEvent. The observer reads its own success stream of
        // accountBalance, and mustEmit accepts every value.
        paymentState.withEvent(submitEvent)
            .observeWithFilter1(
                sourceA = companiesService.accountBalance.getSuccessValues(),
                mustEmit = { true },
                onChanged = { account ->
                    submitEvent.consume()
                    account?.let {
                        // A present account yields a direction carrying its complementary code.
                        paymentState.setValue(
                            RechargeCodeDirection(
                                complementaryCode = it.complementaryCode,
                            )
                        )
                    } ?: run {
                        // An absent account posts NoActivationRequired; onErrorResolved answers
                        // that error type by navigating back.
                        errorBehavior.errors.postValue(
                            ViewModelError(type = ActivationRequirement.NoActivationRequired)
                        )
                    }
                }
            )
    }

    /**
     * Translates an OnboardingRequirement into an ActivationRequirement failure. Terms keep their
     * ID and message, and the activation case keeps its message. Any requirement not listed is
     * ignored.
     */
    private fun handleServiceState(servicesState: OnboardingRequirement) {
        when (servicesState) {
            is OnboardingRequirement.TermsAndConditionsRequired -> errorBehavior.errors.setFailure(
                ActivationRequirement.TermsAndConditionsRequired(
                    servicesState.termsID,
                    servicesState.message,
                )
            )

            is OnboardingRequirement.RechargesAndSelreRenActivationRequired ->
                errorBehavior.errors.setFailure(
                    ActivationRequirement.RechargesAndSelreRenActivationRequired(
                        servicesState.message,
                    )
                )
            is OnboardingRequirement.OnboardingOtherError -> {
                // UnspecifiedFailure raises nothing, IOFailure passes its message into Other, and
                // any other failure becomes a plain Other.
                when (val failure = servicesState.error) {
                    is ApiFailure.UnspecifiedFailure -> Unit
                    is ApiFailure.IOFailure -> errorBehavior.errors.setFailure(
                        ActivationRequirement.Other(
                            failure.message
                        )
                    )
                    else -> errorBehavior.errors.setFailure(ActivationRequirement.Other())
                }
            }
            else -> Unit
        }
    }

    /**
     * Handles balance errors; it behaves the same as onCompanyListChanged.
     */
    private fun onCompaniesChanged(requirement: OnboardingRequirement) = handleServiceState(requirement)

    private fun onCompanyListChanged(requirement: OnboardingRequirement) = handleServiceState(
        servicesState = requirement
    )

    /**
     * Errors from balances and from the company list both go through handleServiceState onto the
     * same error stream.
     */
    private fun registerSources() = errorBehavior.errors.apply {
        addSource(companiesService.accountBalance.getErrors()) {
            onCompaniesChanged(it)
        }

        addSource(companyList.getErrors()) {
            onCompanyListChanged(it)
        }
    }

    /**
     * The aggregated loading state covers login data, balances and the company list.
     */
    private fun registerLoadingSources() = copyingStates.apply {
        addSource(loginDataService.loginData.mapToIsLoading())
        addSource(companiesService.accountBalance.isLoading())
        addSource(companyList.isLoading())
    }

    /**
     * A true result code retries by refreshing the service; false navigates back.
     */
    private fun handleBackOrRetry(resultCodeOk: Boolean) = when {
        resultCodeOk -> companiesService.refreshAuthenticated()
        else -> backRequested()
    }

    /**
     * The error is passed to the channel before acting on it. For example,
     * TermsAndConditionsRequired with resultCodeOk true refreshes, while Other navigates back.
     */
    fun onErrorResolved(error: ViewModelError<ActivationRequirement>) {
        errorBehavior.handleError(error)
        when (val type = error.type) {
            is ActivationRequirement.NoActivationRequired -> backRequested()
            is ActivationRequirement.TermsAndConditionsRequired -> handleBackOrRetry(
                resultCodeOk = type.resultCodeOk
            )
            is ActivationRequirement.RechargesAndSelreRenActivationRequired -> handleBackOrRetry(
                resultCodeOk = type.resultCodeOk
            )
            is ActivationRequirement.Other -> backRequested()
            // An error without a type is only handled by the channel, with no navigation.
            null -> Unit
        }
    }

    fun selectCompany(company: Company) {
        // The company is stored before paymentReady.call(), so the mediator sees the new
        // selection.
        selectedCompany.setValue(company)
        paymentReady.call()
    }

    /**
     * Only fires the event; the payment result is produced in the observer set up in init.
     */
    fun confirm() = submitEvent.fire()
}
