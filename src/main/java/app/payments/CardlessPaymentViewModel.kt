/*
 * Drives a cardless payment confirmation for one company and one of its services. Construction
 * rejects a company whose payment type is not CARDLESS_PAYMENT or that lacks the service.
 * confirm() fires confirmTrigger, which packages the current confirmation, company and service
 * only while nothing is loading. The observer in the second init block sends each package to
 * CompaniesService.confirmCardlessPayment. It then wires that request's loading state, errors and
 * success values into the loading aggregator, the error channel and the success stream the screen
 * reads.
 */
package app.payments

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.CompaniesService
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.payment3.CompanyPaymentType
import app.payment4.CompanySuccessPaymentNavigationDirection
import app.payment4.PaymentRequirement
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.InvertedLoading
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.combineTwoLatest
import app.state.map
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.mitaVan.model.CardlessConfirmation
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.Service
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import results.ApiFailure

class CardlessPaymentViewModel private constructor(
    private val company: Company,
    private val serviceId: Int,
    aConfirmation: CardlessConfirmation,
    private val companyService: CompaniesService,
    private val loginDataService: LoginDataService,
    private val loadingBehavior: LoadingAggregator,
    private val errorBehavior: ErrorChannel<PaymentRequirement>,
    private val backBehavior: InvertedLoading,
) : ViewModel(), LoadingState by loadingBehavior, BackNavigator by backBehavior {
    companion object {
        /**
         * Passing the same LoadingAggregator instance to InvertedLoading ties the back behaviour
         * to the same loading state that gates confirmation; each view model gets a fresh
         * ErrorChannel.
         */
        fun create(
            mCompany: Company,
            mServiceId: Int,
            aConfirmation: CardlessConfirmation,
            mLoginDataService: LoginDataService,
            mCompanyService: CompaniesService,

            ): CardlessPaymentViewModel {
            val loadingBehavior = LoadingAggregator()
            return CardlessPaymentViewModel(
                company = mCompany,
                serviceId = mServiceId,
                aConfirmation = aConfirmation,
                companyService = mCompanyService,
                loginDataService = mLoginDataService,
                loadingBehavior = loadingBehavior,
                backBehavior = InvertedLoading(loadingBehavior),
                errorBehavior = ErrorChannel()
            )
        }
    }

    /**
     * Snapshot of the three inputs one confirmation request needs, built only by confirmTrigger.
     */
    private class CardlessPaymentData(
        val company: Company,
        val service: Service,
        val confirmation: CardlessConfirmation
    )

    private val sourceMerger = ObserverRegistry()

    private val loginData = loginDataService.loginData.unwrapPresent()
    private val confirmationData = MutableLiveData(aConfirmation)

    private val companyData = MutableLiveData(company)

    /**
     * Maps each company value through getServiceById; the init check guarantees a non-null result
     * for the initial company.
     */
    private val serviceData = companyData.map { content -> content.getServiceById(serviceId) }

    /**
     * Initialisers and init blocks run in declaration order, so these checks run after the fields
     * above but before confirmTrigger and the request observer exist; an invalid company or
     * service aborts construction with IllegalArgumentException.
     */
    init {
        if (company.paymentType != CompanyPaymentType.CARDLESS_PAYMENT)
            throw IllegalArgumentException("Company is not cardless payment")
        if (company.getServiceById(serviceId) == null) {
            throw IllegalArgumentException("serviceId is not valid")
        }
    }

    /**
     * While loading is true the callback sets nothing, so a confirm during a running request
     * yields no CardlessPaymentData. The service!! relies on the init check that serviceId exists
     * in the company.
     */
    private val confirmTrigger =
        ActionMediator<CardlessPaymentData>().apply {
            withSources(
                confirmationData,
                companyData,
                serviceData,
                loading
            ) { confirmation, company, service, isLoading ->
                if (!isLoading) {
                    setValue(
                        CardlessPaymentData(company, service!!, confirmation)
                    )
                }
            }
        }

    override fun onCleared() {
        super.onCleared()
        sourceMerger.unsubscribeAll()
    }

    private val successData = MediatorLiveData<CompanySuccessPaymentNavigationDirection>()

    private val confirmationView = ObservableValue(confirmationData)

    private val serviceView = ObservableValue(serviceData)

    private val successView = ObservableValue(successData)

    fun getService() = serviceView

    fun confirm() {
        confirmTrigger.call()
    }

    fun getConfirmation() =
        confirmationView

    /**
     * Must come after confirmTrigger's declaration, because observing it reads that property
     * during construction. Each emitted CardlessPaymentData starts one confirmCardlessPayment
     * call, whose result streams are wired below.
     */
    init {
        sourceMerger.observe(confirmTrigger) { paymentData ->
            val data = companyService.confirmCardlessPayment(
                paymentData.company,
                paymentData.service,
                paymentData.confirmation
            )

            // The request's loading state feeds the aggregator behind loading, the same value that
            // gates confirmTrigger.
            loadingBehavior.addSource(data.isLoading())
            // An IOFailure keeps its message and details in the ViewModelError, and any other
            // failure becomes a bare error. Both use PaymentRequirement.NoRequirement as the type.
            errorBehavior.errors.addSource(data.getErrors()) {failure ->
                when(failure) {
                    is ApiFailure.IOFailure -> errorBehavior.errors.setValue(
                        ViewModelError(
                            type = PaymentRequirement.NoRequirement,
                            message = failure.message,
                            description = failure.details
                        )
                    )
                    else -> errorBehavior.errors.setValue(
                        ViewModelError(
                            type = PaymentRequirement.NoRequirement
                        )
                    )
                }
            }

            // Each pairing of a success value with the login data becomes a
            // CompanySuccessPaymentNavigationDirection on successData, which successView exposes.
            successData.combineTwoLatest(
                data.getSuccessValues(),
                loginData
            ) { successPayment, materialLoginData ->
                successData.value =
                    CompanySuccessPaymentNavigationDirection(successPayment, materialLoginData)
            }
        }
    }

    fun getSuccess() = successView


    override val navigateBack: ObservableValue<NavigationDirection> get() =
        backBehavior.navigateBack

    override val loading: ObservableValue<Boolean> get() =
        loadingBehavior.loading

    override fun backRequested() =
        backBehavior.backRequested()

    fun getError(): ObservableValue<ViewModelError<PaymentRequirement>> =
        errorBehavior.errorsView
}
