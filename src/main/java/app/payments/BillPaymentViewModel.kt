/*
 * Holds the state of one bill payment screen: the company and bill passed in are posted into
 * LiveData, and getTotalAmount derives the amount to show from that bill. payBill raises the
 * loading flag, asks the location provider for a position, then sends company, service, bill,
 * account and location to the repository. Its callback turns the outcome into a one-shot success
 * event, an error message event or a session expiry. goBack and payBill both return early while
 * loading is true.
 */
package app.payments

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.account3.CompaniesService
import app.state.postUnit
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.platformservices.location.LocationProvider
import com.ixvaza.repository.company.CompaniesRepository
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.model.ixvaza.mitaVan.model.BillToPay
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.mitaVan.model.Service
import com.model.ixvaza.model.MaterialMoney
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent

open class BillPaymentViewModel(
    private val locationProvider: LocationProvider,
    private val companiesService: CompaniesService,
    private val repository: CompaniesRepository,
    private val authService: AuthService,
    company: Company,
    private val service: Service,
    billToPay: BillToPay,
    private val accountId: String
) : ViewModel() {

    private val loading = MutableLiveData<Boolean>()
    private val successPayment = MutableLiveEvent<CompanySuccessPayment>()
    private val errorMessage = MutableLiveEvent<String>()
    private val billToPay = MutableLiveData<BillToPay>()
    private val company = MutableLiveData<Company>()
    private val goBackTrigger = MutableLiveEvent<Unit>()

    /**
     * postValue hands the value to the main thread later, so reading .value right after
     * construction can still give null.
     */
    init {
        this.company.postValue(company)
        this.billToPay.postValue(billToPay)
    }

    val goBackEvent: LiveEvent<Unit> = goBackTrigger

    /**
     * Open, and read through this getter inside payBill, so a subclass can change which account is
     * paid from.
     */
    open fun getAccountId(): String {
        return accountId
    }

    /**
     * Transformations.map returns a new LiveData on each call. When clientFeeAmount is set, the
     * total is reduced by it: a total of 100 with a fee of 5 maps to 95, and with no fee it stays
     * 100.
     */
    fun getTotalAmount(): LiveData<MaterialMoney> {
        return Transformations.map(getBillToPay()) { billToPay ->
            if (billToPay.clientFeeAmount == null)
                billToPay.totalAmount
            else
                billToPay.totalAmount.subtract(billToPay.clientFeeAmount!!)
        }

    }

    fun getBillToPay(): LiveData<BillToPay> {
        return billToPay
    }

    fun getCompany(): LiveData<Company> {
        return company
    }

    val successfullyPaidBill: LiveEvent<CompanySuccessPayment> = successPayment
    val error: LiveEvent<String> = errorMessage

    /**
     * Open for the same reason as getAccountId: payBill calls this getter rather than reading the
     * field.
     */
    open fun getService(): Service {
        return service
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun goBack() {
        // Leaving the screen is blocked while a payment request is running.
        if (loading.value == true) return
        goBackTrigger.postUnit()
    }

    fun payBill() {
        // This guard plus the synchronous set below stops a second tap from sending the same bill
        // twice.
        if (loading.value == true) return

        loading.value = true
        // The location may be null and is passed on unchanged to the repository.
        locationProvider.getLocation { location: Location? ->
            repository.payServiceBill(
                company.value!!,
                getService(),
                billToPay.value!!,
                getAccountId(),
                location,
                object : DataCallback<CompanySuccessPayment> {
                    override fun onDataRetrieved(data: CompanySuccessPayment) {
                        // The event is rebuilt from the response, but its fifth argument is the
                        // bill's own totalAmount, not a value from the response and not reduced by
                        // the fee.
                        successPayment.postValue(
                            CompanySuccessPayment(
                                data.id,
                                data.initialBalance,
                                data.commission,
                                data.currentBalance,
                                billToPay.value!!.totalAmount,
                                data.destinationCurrentBalance
                            )
                        )
                        // After a payment succeeds, the company data is refreshed.
                        companiesService.refreshAuthenticated()
                    }

                    override fun onError(error: RepositoryErrorLegacy) {
                        // postValue works from any thread, so the callback may run on any thread.
                        loading.postValue(false)
                        errorMessage.postValue(error.details)
                    }

                    // An expired session clears loading and hands off to authService without
                    // posting an error message.
                    override fun onSessionExpired(message: String) {
                        loading.postValue(false)
                        authService.expireSession()
                    }
                })
        }
    }
}
