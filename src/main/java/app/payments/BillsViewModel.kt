/*
 * Loads the bills of one service of a company for an account and splits them by isCanPay. At
 * construction it registers its loading flag with the injected aggregator, refreshes
 * companiesService and starts the fetch. The list then arrives through companiesService.bills, and
 * mediators derive paidBills (isCanPay true), unpaidBills (false) and their non-empty flags from
 * it. A missing service, a failed fetch or an empty list is reported through the ErrorChannel, and
 * answering such an error also asks the navigator to go back.
 */
package app.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.CompaniesService
import app.payment4.LegalRepresentativeOutcome
import app.resources3.LoginCallback
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.setFailure
import com.model.ixvaza.mitaVan.model.BillToPay
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.Service
import com.model.ixvaza.model.MaterialLoginData
import com.utils.ixvaza.viewModel.MutableLiveEvent
import recharge.ReceiptAvailable
import results.ResourceError

class BillsViewModel(
    private val companiesService: CompaniesService,
    private val company: Company,
    private val serviceId: Int,
    accountId: String,
    private val loadingCopyingStates: LoadingAggregator,
    private val backBehavior: BackNavigator,
    private val errorBehavior: ErrorChannel<LegalRepresentativeOutcome>,
): ViewModel(), LoadingState by loadingCopyingStates, BackNavigator by backBehavior {

    companion object {
        /**
         * Builds the view model with a new LoadingAggregator, NavigationViewModel and
         * ErrorChannel. The constructor stays open for injecting other ones.
         */
        fun create(
            companiesService: CompaniesService,
            company: Company,
            serviceId: Int,
            accountId: String): BillsViewModel{
            val loadingAggregator = LoadingAggregator()
            return BillsViewModel(
                companiesService,
                company,
                serviceId,
                accountId,
                loadingAggregator,
                NavigationViewModel(),
                ErrorChannel()
            )
        }
    }

    private val accountId = MutableLiveData<String>()

    private val billsLoading = MutableLiveData<Boolean>()

    /**
     * This LiveData comes from companiesService, so any fetch that updates it there also updates
     * every list derived here.
     */
    private val bills: LiveData<List<BillToPay>> = companiesService.bills

    private fun emitReceipt(receiptMediator: ActionMediator<ReceiptAvailable?>, pay: BillToPay) {
        receiptMediator.setValue(ReceiptAvailable(pay))
    }

    /**
     * True only for an empty list. The init block turns that into an error.
     */
    private val noBills = MediatorLiveData<Boolean>().apply {
        addSource(bills) {
            value = it.isEmpty()
        }
    }
    private val billSelected = MutableLiveEvent<BillToPay>()

    private val billPending = MutableLiveData<BillToPay>()
    /**
     * Recomputed on each bills update, keeping only the bills whose isCanPay is true.
     */
    private val paidBills = MediatorLiveData<List<BillToPay>>().apply {
        addSource(bills) { it ->
            val paid = it.filter { it.isCanPay }
            value = paid
        }
    }
    private val hasPaidBills = MediatorLiveData<Boolean>().apply {
        addSource(paidBills) {
            value = it.isNotEmpty()
        }
    }
    /**
     * The counterpart of paidBills: only the bills whose isCanPay is false.
     */
    private val unpaidBills = MediatorLiveData<List<BillToPay>>().apply {
        addSource(bills) { it ->
            val paid = it.filter { !it.isCanPay }
            value = paid
        }
    }

    fun getService(): Service{
        // The !! throws when serviceId is not found in the company, while loadAccountData reports
        // that same case as an error.
        return company.getServiceById(serviceId)!!
    }
    private val hasUnpaidBills = MediatorLiveData<Boolean>().apply {
        addSource(unpaidBills) {
            value = it.isNotEmpty()
        }
    }
    private val receiptAvailable: ActionMediator<ReceiptAvailable?> = ActionMediator()


    /**
     * Sources are wired before loadAccountData runs, so the aggregator already sees billsLoading
     * when it turns true.
     */
    init {
        this.accountId.postValue(accountId)
        loadingCopyingStates.addSource(billsLoading)
        companiesService.refreshAuthenticated()
        // An empty list becomes a LegalRepresentativeNotRequired failure. A non-empty list leaves
        // the channel untouched.
        errorBehavior.errors.addSource(noBills){
            if(it) errorBehavior.errors.setFailure(LegalRepresentativeOutcome.LegalRepresentativeNotRequired)
        }
        // Each bill posted to billPending is wrapped as a ReceiptAvailable and pushed to
        // receiptAvailable.
        receiptAvailable.addSource(billPending){
            emitReceipt(receiptAvailable, it)
        }
        loadAccountData(accountId)
    }

    private fun loadAccountData(accountId: String){
        val service = company.getServiceById(serviceId)
        // Without the service, nothing is fetched: loading is cleared and the
        // "ERROR_SERVICE_NOT_FOUND" text is sent as the failure.
        if (service == null) {
            billsLoading.value = false
            errorBehavior.errors.setFailure(LegalRepresentativeOutcome.LegalRepresentativeOther("ERROR_SERVICE_NOT_FOUND"))
            return
        }

        this.billsLoading.value = true

        // onSuccess ignores its data, because the list itself arrives through
        // companiesService.bills.
        companiesService.fetchBillsToPay(company, service, accountId, object : LoginCallback {
            override fun onSuccess(data: MaterialLoginData?) {
                billsLoading.value = false
            }

            // The failure details are passed on as a LegalRepresentativeOther outcome.
            override fun onError(error: ResourceError) {
                billsLoading.value = false
                errorBehavior.errors.setFailure(LegalRepresentativeOutcome.LegalRepresentativeOther(error.details))
            }
        })
    }

    /**
     * Indexes the full, unsplit bills list. With no list yet, or a position at or past its size (3
     * for three bills), the call is ignored.
     */
    fun selectBill(position: Int) {
        val bill = bills.value?.takeIf { it.size > position }?.get(position) ?: return

        billSelected.postValue(bill)
    }

    /**
     * Uses the same bounds check as selectBill, but it feeds billPending, which then produces a
     * receipt.
     */
    fun selectPendingBill(position: Int) {
        val currentBill = bills.value?.takeIf { it.size > position }?.get(position) ?: return

        billPending.postValue(currentBill)
    }

    /**
     * The error is marked as handled before back navigation is requested.
     */
    fun onErrorResolved(value: ViewModelError<LegalRepresentativeOutcome>) {
        errorBehavior.handleError(value)
        backBehavior.backRequested()
    }

    /**
     * The error is marked as ignored, yet back navigation is still requested.
     */
    fun onErrorNotResolved(value: ViewModelError<LegalRepresentativeOutcome>) {
        errorBehavior.ignoreError(value)
        backBehavior.backRequested()
    }

    /**
     * Each derived LiveData is wrapped in an ObservableValue for the view.
     */
    val hasPaidBillsState = ObservableValue(hasPaidBills)
    val paidBillsState = ObservableValue(paidBills)
    val unpaidBillsState = ObservableValue(unpaidBills)
    val hasUnpaidBillsState = ObservableValue(hasUnpaidBills)
    val receiptState = ObservableValue(receiptAvailable)

    val error = errorBehavior.errorsView


}
