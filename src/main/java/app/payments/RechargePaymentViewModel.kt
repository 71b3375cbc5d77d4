/*
 * Runs one recharge for a fixed company, account and amount, and reports the outcome through
 * one-shot events. recharge reads the device location, sends the repository request with it, and
 * handles success, error or session expiry in the callback. A loading flag set at the start blocks
 * further recharges and back navigation while it is true. Errors and session expiry clear that
 * flag.
 */
package app.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.CompaniesService
import app.state.postUnit
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.platformservices.location.LocationProvider
import com.ixvaza.repository.company.CompaniesRepository
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.mitaVan.model.RechargeCompany
import com.model.ixvaza.model.MaterialMoney
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent

/**
 * Allows the underscore-prefixed backing properties below.
 */
@Suppress("PropertyName")
class RechargePaymentViewModel(
    private val locationProvider: LocationProvider,
    val companiesService: CompaniesService,
    private val repository: CompaniesRepository,
    private val authService: AuthService,
    company: RechargeCompany,
    val accountId: String,
    val amount: MaterialMoney,
) : ViewModel() {
    private val _loading = MutableLiveData<Boolean>()
    private val _success = MutableLiveEvent<CompanySuccessPayment>()
    private val _error = MutableLiveEvent<String>()
    private val _goBackEvent = MutableLiveEvent<Unit>()

    private val rechargeCompanyData = MutableLiveData<RechargeCompany>()

    init {
        // The company is exposed as LiveData through rechargeCompany, which recharge reads when it
        // builds the request.
        rechargeCompanyData.postValue(company)
    }

    val success: LiveEvent<CompanySuccessPayment> get() = _success
    val error: LiveEvent<String> get() = _error
    val loading: LiveData<Boolean> get() = _loading

    val goBackEvent: LiveEvent<Unit> get() = _goBackEvent

    val rechargeCompany: LiveData<RechargeCompany> get() = rechargeCompanyData

    fun goBack() {
        // `!= true` treats a null flag, before any recharge, as not loading.
        if (loading.value != true) {
            _goBackEvent.postUnit()
        }
    }

    fun recharge() {
        if (loading.value != true) {
            // Set with value, not postValue, so a second tap made before the callback runs already
            // sees true; LiveData.setValue must run on the main thread.
            _loading.value = true
            locationProvider.getLocation { location ->
                repository.recharge(
                    rechargeCompany.value!!,
                    accountId,
                    amount,
                    location,
                    object : DataCallback<CompanySuccessPayment> {
                        override fun onDataRetrieved(data: CompanySuccessPayment) {
                            // Keeps the server's fields but replaces paymentTotal with the
                            // requested amount.
                            val newData = CompanySuccessPayment(
                                id = data.id,
                                initialBalance = data.initialBalance,
                                commission = data.commission,
                                currentBalance = data.currentBalance,
                                paymentTotal = amount,
                                destinationCurrentBalance = data.destinationCurrentBalance
                            )
                            _success.postValue(newData)
                            companiesService.refreshAuthenticated()
                        }

                        override fun onError(error: RepositoryErrorLegacy) {
                            // postValue can be called from any thread, so the callback need not
                            // run on the main thread.
                            _loading.postValue(false)
                            _error.postValue(error.details)
                        }

                        // Session expiry clears loading and expires the session without posting an
                        // error event.
                        override fun onSessionExpired(message: String) {
                            _loading.postValue(false)
                            authService.expireSession()
                        }
                    }
                )
            }
        }
    }
}
