/*
 * Keeps an account identifier typed by the user for one service of a company and decides, on
 * submit, which lookup or event comes next. The input lives in accountId, and its validity is
 * derived from the service's digit-length limits. submit raises loading and then branches on the
 * company's payment type: a callback-based card balance lookup, a coroutine confirmation request,
 * or a recharge or service event carrying the raw identifier. Each outcome is posted to a one-shot
 * event that the screen observes. Most members call requireService, so serviceId must name a
 * service of the company.
 */
package app.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.model.RemoteError2
import app.payment3.CompanyPaymentType
import app.payment3.PaymentConstraints
import app.payment4.CompanyPaymentConfirmationDirection
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.company.CompaniesRepository
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.mitaVan.model.CardlessConfirmation
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.Service
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent
import kotlinx.coroutines.launch

class AccountSelectionViewModel(
    val repository: CompaniesRepository,
    private val authService: AuthService,
    val company: Company,
    private val serviceId: Int
) : ViewModel() {

    /**
     * Throws a NullPointerException when the company has no service with serviceId; init calls it,
     * so construction fails in that case.
     */
    private fun requireService() = company.getServiceById(serviceId)!!

    /**
     * Without a configured maximum, up to 99 digits are accepted.
     */
    private fun maxLength(service: Service) =
        service.constraints.maxLength ?: 99

    /**
     * Without a configured minimum at least one digit is needed, so an empty identifier is
     * invalid.
     */
    private fun minLength(service: Service) = service.constraints.minLength ?: 1

    private fun isAccountIdValid(aId: String): Boolean {
        // Only digits are counted: "55-12 34" is measured as 6 digits once separators and spaces
        // are stripped.
        val digitsOnly = aId.replace(Regex("[^0-9]"), "")
        val service = requireService()
        val minL = minLength(service)
        val maxL = maxLength(service)
        // Both bounds are inclusive; with the defaults 1 and 99, the 6-digit example above is
        // valid.
        return minL <= digitsOnly.length && digitsOnly.length <= maxL
    }

    /**
     * Returned as MutableLiveData by getAccountId so the view can write the typed text straight
     * into it.
     */
    private val accountId = MutableLiveData<String>()
    /**
     * One-shot events, each delivered to the screen for a single outcome rather than replayed like
     * LiveData state.
     */
    private val rechargeEvent = MutableLiveEvent<String>()
    private val confirmationEvent = MutableLiveEvent<CompanyPaymentConfirmationDirection>()
    private val loadingEvent = MutableLiveEvent<Boolean>()
    private val validCardEvent = MutableLiveEvent<GarlaNorData>()
    private val invalidCardEvent = MutableLiveEvent<GarlaNorData>()
    private val errorEvent = MutableLiveEvent<String>()
    private val serviceEvent = MutableLiveEvent<String>()

    /**
     * Set in init to true only for the Phone and Mobile input formats.
     */
    private val accountIdRequired = MutableLiveData<Boolean>()
    private val currentService = MutableLiveData<Service>()

    init {
        // Starting empty gives the validity mapping a first value, which is false unless the
        // service's minimum is 0.
        accountId.postValue("")
        val inputFormat = requireService().constraints.format
        accountIdRequired.postValue(
            when (inputFormat) {
                PaymentConstraints.InputFormat.Phone,
                PaymentConstraints.InputFormat.Mobile -> {
                    true
                }
                else -> {
                    false
                }
            }
        )
        currentService.postValue(requireService())
    }

    fun getCurrentService(): LiveData<Service> = currentService

    fun getErrorMessage(): LiveEvent<String> = errorEvent

    fun getLoading(): LiveEvent<Boolean> = loadingEvent

    /**
     * Transformations.map builds a new LiveData on every call, so the view should observe one
     * returned instance.
     */
    fun getMaxLength(): LiveData<Int> = Transformations.map(getCurrentService()) { maxLength(it) }

    fun getInvalidCardEvent(): LiveEvent<GarlaNorData> = invalidCardEvent

    fun getValidCardEvent(): LiveEvent<GarlaNorData> = validCardEvent

    /**
     * Re-evaluated on each accountId change against the current service limits.
     */
    fun getAccountIdValidity(): LiveData<Boolean> = Transformations.map(accountId) { isAccountIdValid(it) }

    fun getAccountIdRequired(): LiveData<Boolean> = accountIdRequired

    fun submit() {
        loadingEvent.postValue(true)

        // The payment type takes precedence; company.type is consulted only for other payment
        // types, and company types other than Recharge and Service post nothing.
        when (company.paymentType) {
            CompanyPaymentType.CARDLESS_PAYMENT -> fetchCardlessConfirmation()
            CompanyPaymentType.TRANSPORT_CARD -> loadGarlaNorBalance()
            else -> {
                when (company.type) {
                    Company.CompanyType.Recharge ->
                        rechargeEvent.postValue(accountId.value)
                    Company.CompanyType.Service -> serviceEvent.postValue(accountId.value)
                    else -> {}
                }
            }
        }
    }

    fun getAccountId(): MutableLiveData<String> = accountId

    fun getRechargeEvent(): LiveEvent<String> = rechargeEvent

    fun getServiceEvent(): LiveEvent<String> = serviceEvent

    private fun loadGarlaNorBalance() {
        // A null identifier is sent as an empty string.
        repository.getGarlaNorBalance(company.id, accountId.value.orEmpty(),
            object : DataCallback<GarlaNorData> {
                override fun onDataRetrieved(data: GarlaNorData) {
                    loadingEvent.postValue(false)

                    // Active and inactive cards both carry the full data, so the screen receives
                    // the card details either way.
                    if (data.isActive())
                        validCardEvent.postValue(data)
                    else
                        invalidCardEvent.postValue(data)
                }

                override fun onError(error: RepositoryErrorLegacy) {
                    loadingEvent.postValue(false)
                    errorEvent.postValue(error.details)
                }

                // Session expiry clears loading and ends the session without posting an error
                // message.
                override fun onSessionExpired(message: String) {
                    loadingEvent.postValue(false)
                    authService.expireSession()
                }
        })
    }

    private fun fetchCardlessConfirmation() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Read once so the confirmation carries the same identifier that was sent.
            val aId = accountId.value.orEmpty()
            val res = repository.getCardlessPaymentConfirmation(company, requireService(), aId)
            when (res) {
                is RepositoryResponse.Error -> {
                    val details = when (res) {
                        is RepositoryResponse.Error.Authentication -> {
                            authService.expireSession()
                            // Leaving the coroutine here skips both the error message and the
                            // final loading update below.
                            return@launch
                        }
                        is RepositoryResponse.Error.IO -> res.reason.toString()
                        is RepositoryResponse.Error.Request -> {
                            (res.error as RemoteError2).message
                        }
                        is RepositoryResponse.Error.Response -> res.message
                    }
                    // A null detail is posted as an empty string.
                    errorEvent.postValue(details ?: "")
                }
                is RepositoryResponse.Success -> confirmationEvent.postValue(
                    CompanyPaymentConfirmationDirection(
                        aId,
                        res.data as CardlessConfirmation,
                        company,
                        serviceId,
                    )
                )
            }
            // Reached for every outcome except the authentication error.
            loadingEvent.postValue(false)
        }

    }

    fun getConfirmationEventLive(): LiveEvent<CompanyPaymentConfirmationDirection> = confirmationEvent
}
