/*
 * Serves a company account's balance, recharge and services company lists, bill lookup,
 * self-activation and cardless payment, mostly as LiveData of OperationResult. The auth service's
 * authenticated flag feeds a switchable source: a true value starts a balance fetch, and each
 * successful balance starts fresh fetches of both company lists. Every repository call runs in the
 * injected coroutine scope, and its failures are mapped to domain failure types. Authentication
 * errors also expire the session. After a successful cardless payment the authenticated source is
 * switched, and bills come in through a callback into a private holder.
 */
package app.account3

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.account3.CashoutFailure.CashoutOtherError
import app.account3.CashoutFailure.LegalRepresentativeRequired
import app.account3.OnboardingRequirement.OnboardingOtherError
import app.account3.OnboardingRequirement.RechargesAndSelreRenActivationRequired
import app.account3.OnboardingRequirement.TermsAndConditionsRequired
import app.payment3.CompanyAccountBalance
import app.payment3.RechargesAndSelreRenActivation
import app.resources3.LoginCallback
import app.resources3.loadingOperationWithScope
import app.resources3.foldResponse
import app.resources3.mapToResourceState
import app.resources3.toErrorDetails
import app.state.SwitchLiveData
import app.state.asMediator
import app.state.combineTwoFiltered
import app.state.refresh
import app.state.replicate
import com.telvavel.ixvaza.model.CompaniesActivationRemoteError
import com.telvavel.ixvaza.model.CompaniesRemoteError
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.company.CompaniesRepository
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.mitaVan.model.BillToPay
import com.model.ixvaza.mitaVan.model.CardlessConfirmation
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.mitaVan.model.Service
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import talneza.getErrors
import talneza.getSuccessValues
import talneza.onEachSuccess
import talneza.switchMapSuccess
import results.ApiFailure
import results.ApiFailure.IOFailure
import results.ApiFailure.UnspecifiedFailure
import results.ResourceError

class CompaniesService(
        private val companiesRepository: CompaniesRepository,
        private val authService: AuthService,
        private val userLocationService: LocationTracker,
        private val coroutineScope: CoroutineScope
) {
    /**
     * Only fetchBillsToPay writes this holder, and only on success, so a failed lookup keeps the
     * previous list.
     */
    private val billsToPay = MutableLiveData<List<BillToPay>>()

    /**
     * Both non-success auth states become ErrorResult with OnboardingOtherError: uninitialized
     * maps to UnspecifiedFailure, and an auth error maps to IOFailure carrying its message and
     * details.
     */
    private val authenticatedState = authService.authenticated
            .mapToResourceState<OnboardingRequirement, Boolean>(
                    mapUninitalized = { OperationResult.ErrorResult(OnboardingOtherError(UnspecifiedFailure)) },
                    mapError = { err -> OperationResult.ErrorResult(OnboardingOtherError(IOFailure(err.message, err.details))) }
            ).asMediator()

    /**
     * The wrapper lets confirmCardlessPayment call switchSource without touching
     * authenticatedState, which refreshAuthenticated refreshes directly.
     */
    private val authenticatedSource = SwitchLiveData(authenticatedState)

    /**
     * Recharges & Services Account Balance
     * It's refetched when user is successfully authenticated from the auth service.
     */
    val accountBalance = authenticatedSource.switchMapSuccess {
        // A false flag yields a fixed error instead of a request, so an unauthenticated user gets
        // UnspecifiedFailure as the balance.
        if (it) fetchAccountBalance()
        else MutableLiveData<OperationResult<OnboardingRequirement, CompanyAccountBalance>>(
                OperationResult.ErrorResult(OnboardingOtherError(UnspecifiedFailure))
        )
    }

    /**
     * The identity map hands callers a read-only LiveData, so only this class can post bills.
     */
    val bills: LiveData<List<BillToPay>> = billsToPay.map { it }

    /**
     * Both company lists hang off a successful balance, so an onboarding failure such as pending
     * terms never reaches these fetches.
     */
    val rechargeCompanies = accountBalance.switchMapSuccess {
        fetchCompanies { companiesRepository.getRechargeCompanies() }
    }

    val servicesCompanies = accountBalance.switchMapSuccess {
        fetchCompanies { companiesRepository.getServicesCompanies() }
    }


    /**
     * Runs the payment with a location that may be null. toErrorDetails gets a lambda that expires
     * the session, and a success is assumed to carry non-null data.
     */
    private fun confirmCardlessPaymentWithLocation(
            company: Company, service: Service, confirmation: CardlessConfirmation, location: Location?
    ): LiveData<OperationResult<ApiFailure, CompanySuccessPayment>> =
            loadingOperationWithScope(coroutineScope) {
                postValue(
                        companiesRepository.confirmCardlessPayment(company, service, confirmation, location)
                                .foldResponse({ details -> details.toErrorDetails { authService.expireSession() } }) { it.data!! }
                )
            }

    /**
     * Taking the request as a suspend lambda lets the recharge and services lists share one error
     * mapping.
     */
    private fun fetchCompanies(
            fetch: suspend () -> RepositoryResponse<out CompaniesRemoteError?, out List<Company>?>
    ): LiveData<OperationResult<OnboardingRequirement, List<Company>>> =
            loadingOperationWithScope(coroutineScope) {
                val result = fetch()

                // A success with null data becomes an empty list rather than an error.
                postValue(result.foldResponse({ error ->
                    when (error) {
                        is RepositoryResponse.Error.Response -> OnboardingOtherError(IOFailure(details = error.message))
                        is RepositoryResponse.Error.Request -> OnboardingOtherError(IOFailure())
                        is RepositoryResponse.Error.Authentication -> {
                            // The session is expired before the error value is built and posted.
                            authService.expireSession()
                            OnboardingOtherError(UnspecifiedFailure)
                        }
                        is RepositoryResponse.Error.IO -> {
                            // The IO reason is only stringified into details, so observers see
                            // text and not the underlying cause object.
                            OnboardingOtherError(IOFailure(details = error.reason.toString()))
                        }
                    }
                }) { it.data.orEmpty() })
            }

    /**
     * Here Request errors carry a typed remote error, which is how an onboarding step the user
     * still owes is told apart from a plain failure.
     */
    private fun fetchAccountBalance(): LiveData<OperationResult<OnboardingRequirement, CompanyAccountBalance>> =
            loadingOperationWithScope(coroutineScope) {
                val result = companiesRepository.getUserAccountBalance()
                postValue(result.foldResponse({ error ->
                    when (error) {
                        is RepositoryResponse.Error.Request -> when (val remoteError = error.error) {
                            is CompaniesRemoteError.TermsAndConditionsRequired ->
                                TermsAndConditionsRequired(remoteError.termsID, remoteError.message)
                            is CompaniesRemoteError.RechargesAndSelreRenActivationRequired ->
                                RechargesAndSelreRenActivationRequired(remoteError.message)
                            is CompaniesRemoteError.Other -> OnboardingOtherError(IOFailure(message = remoteError.error.message))
                            // A Request error with no remote body gives UnspecifiedFailure.
                            null -> OnboardingOtherError(UnspecifiedFailure)
                        }
                        is RepositoryResponse.Error.Response -> OnboardingOtherError(IOFailure(details = error.message))
                        is RepositoryResponse.Error.Authentication -> OnboardingOtherError(UnspecifiedFailure).also {
                            // The session expires after the error value is built but before it is
                            // posted.
                            authService.expireSession()
                        }
                        is RepositoryResponse.Error.IO -> {
                            OnboardingOtherError(IOFailure(details = error.reason.toString()))
                        }
                    }
                }) { it.data!! })
            }

    /**
     * Mirrors the balance mapping but yields CashoutFailure: an invalid legal representative
     * becomes LegalRepresentativeRequired with the server's details.
     */
    fun activateRechargesAndSelreRen(): LiveData<OperationResult<CashoutFailure, RechargesAndSelreRenActivation>> =
            loadingOperationWithScope(coroutineScope) {
                val selfActivationResult = companiesRepository.activateRechargesAndSelreRen()
                postValue(selfActivationResult.foldResponse({ error ->
                    when (error) {
                        is RepositoryResponse.Error.Request -> when (val remoteError = error.error) {
                            is CompaniesActivationRemoteError.InvalidLegalRepresentative ->
                                LegalRepresentativeRequired(remoteError.details)
                            is CompaniesActivationRemoteError.Other ->
                                CashoutOtherError(IOFailure(details = remoteError.details))
                            // A missing remote body again falls back to UnspecifiedFailure.
                            null -> CashoutOtherError(UnspecifiedFailure)
                        }
                        is RepositoryResponse.Error.Response -> CashoutOtherError(IOFailure(details = error.message))
                        is RepositoryResponse.Error.IO -> {
                            CashoutOtherError(IOFailure(details = error.reason.toString()))
                        }
                        is RepositoryResponse.Error.Authentication -> {
                            authService.expireSession()
                            // The session is expired first, and observers then receive a generic
                            // failure.
                            CashoutOtherError(UnspecifiedFailure)
                        }
                    }
                }) { it.data!! })
            }


    /**
     * Payment waits for the location tracker to answer, and the payment request is sent only once,
     * whether a location or an error arrives.
     */
    fun confirmCardlessPayment(
            company: Company, service: Service, confirmation: CardlessConfirmation
    ): LiveData<OperationResult<ApiFailure, CompanySuccessPayment>> {
        // The location is requested before the tracker's LiveData is observed, so a lookup is
        // already under way when the sources are attached.
        userLocationService.requestLocation()
        val cardlessPayment: MediatorLiveData<OperationResult<ApiFailure, CompanySuccessPayment>> =
                MediatorLiveData()
        // Loading is posted at once, so observers show progress while the location is pending.
        cardlessPayment.postValue(OperationResult.LoadingResult())
        val location = userLocationService.getLocationLiveData().getSuccessValues()
        val exception = userLocationService.getLocationLiveData().getErrors()
        // The predicate passes once either stream has a value. A location failure therefore does
        // not block payment, and the payment goes ahead with whatever location value is present,
        // which the Location? parameter lets be null.
        cardlessPayment.combineTwoFiltered(location, exception, { value1, value2 -> value1 != null || value2 != null }) { locationValue, _ ->
            cardlessPayment.removeSource(location)
            cardlessPayment.removeSource(exception)
            // From here on the mediator carries the payment operation's loading, error and success
            // results.
            cardlessPayment.replicate(
                    confirmCardlessPaymentWithLocation(company, service, confirmation, locationValue)
            )
        }
        // A successful payment changes the balance, so the authenticated source is reloaded
        return cardlessPayment.onEachSuccess { authenticatedSource.switchSource() }
    }

    /**
     * Uses the callback-style repository API rather than LiveData. The list is set with value,
     * which LiveData only permits on the main thread.
     */
    fun fetchBillsToPay(company: Company, serviceToPay: Service, customerNumber: String, callback: LoginCallback?) = companiesRepository.getBillsToPayFor(company, serviceToPay, customerNumber, object : DataCallback<List<BillToPay>> {
        override fun onDataRetrieved(data: List<BillToPay>) {
            billsToPay.value = data
            callback?.onSuccess()
        }

        // The trailing let discards the nullable callback result so the override returns Unit.
        override fun onError(error: RepositoryErrorLegacy) = callback?.onError(ResourceError(error)).let { }

        // The callback hears about the failure before the session is expired.
        override fun onSessionExpired(message: String) {
            callback?.onError(ResourceError(message))
            authService.expireSession()
        }
    })

    /**
     * Refreshes the auth state itself rather than switching the source, so the balance chain
     * re-runs only if that state changes.
     */
    fun refreshAuthenticated() = authenticatedState.refresh()

}
