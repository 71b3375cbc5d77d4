/*
 * Loads the financing-cost installment plans, lets the user choose whether installments are
 * assumed, and saves the plans. On creation the view model clears the service's costs, subscribes
 * to its financingCosts stream and starts a fetch. Each incoming list is copied into installments,
 * which ends loading and drives hasAssumedInstallment. visibility merges that derived value with
 * the explicit assumedFlag, and the explicit flag wins once it is set. Saving, going back and an
 * unresolved error all end in a navigationEvent whose boolean says whether the costs were
 * confirmed.
 */
package financing.installments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.account3.FinancingCostsService
import app.resources3.LoginCallback
import app.resources3.unwrapPresent
import app.state.postUnit
import com.model.ixvaza.model.MaterialLoginData
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent
import financing.FinancingCostResult
import financing2.FinancingCostPlan
import results.ResourceError

class InstallmentsViewModel2(private val financingCostService: FinancingCostsService) : ViewModel() {
    private val isLoading = MediatorLiveData<Boolean>()
    private val navigationEvent = MutableLiveEvent<FinancingCostResult>()
    private val errorMessage = MutableLiveEvent<String>()
    private val installments = MediatorLiveData<List<FinancingCostPlan>>()
    private val assumedFlag = MutableLiveData<Boolean?>()
    /**
     * True when any plan is assumed; an empty list gives false.
     */
    private val hasAssumedInstallment: LiveData<Boolean> = Transformations.map(installments) { containsAssumed(it) }
    private val visibility = MediatorLiveData<Boolean?>()
    private val uiEvent = MutableLiveEvent<Unit>()

    init {
        financingCostService.clearFinancingCosts()
        isLoading.postValue(false)
        installments.addSource(financingCostService.financingCosts.unwrapPresent()) { financingCosts: List<FinancingCostPlan>? ->
            updateInstallments(
                financingCosts
            )
        }
        visibility.addSource(hasAssumedInstallment) { hasAssumedInstallment: Boolean? ->
            updateVisibility(
                hasAssumedInstallment
            )
        }
        visibility.addSource(assumedFlag) { hasAssumedFlag: Boolean? ->
            onAssumedFlagChanged(
                hasAssumedFlag
            )
        }
        isLoading.addSource(installments) { installments: List<FinancingCostPlan>? ->
            onInstallmentsChanged(
                installments
            )
        }
        // The fetch starts only after every source is attached, so its first delivery already
        // reaches installments, isLoading and visibility.
        loadInstallments()
    }

    private fun loadInstallments() {
        isLoading.postValue(true)
        financingCostService.fetchFinancingCosts(object : LoginCallback {
            // Success does nothing here because the list arrives through the financingCosts
            // source, where onInstallmentsChanged turns loading off.
            override fun onSuccess(materialLoginData: MaterialLoginData?) {
            }

            override fun onError(error: ResourceError) {
                isLoading.postValue(false)
                // A null detail still posts an error event, with an empty message.
                errorMessage.postValue(error.details ?: "")
            }
        })
    }

    private fun updateInstallments(list: List<FinancingCostPlan>?) {
        if (list != null) {
            // A null list is ignored. Otherwise a copy of the list is posted, but the plan objects
            // in it are the same ones the service holds.
            installments.postValue(ArrayList<FinancingCostPlan>(list))
        }
    }

    private fun updateVisibility(hasAssumedInstallment: Boolean?) {
        // The derived value applies only while assumedFlag is unset. For example, after
        // setAssumedEnabled(false), later lists containing assumed plans no longer change
        // visibility.
        if (assumedFlag.value == null) {
            visibility.postValue(hasAssumedInstallment)
        }
    }

    private fun onAssumedFlagChanged(hasAssumedFlag: Boolean?) {
        visibility.postValue(hasAssumedFlag)
    }

    private fun onInstallmentsChanged(installments: List<FinancingCostPlan>?) {
        if (installments != null) {
            // Any non-null list, even an empty one, ends loading; a null list leaves loading
            // unchanged.
            isLoading.postValue(false)
        }
    }

    private fun containsAssumed(installments: List<FinancingCostPlan>): Boolean {
        return installments.any { installment -> installment.assumed }
    }

    fun confirmInstallments() {
        isLoading.postValue(true)
        // installments.value!! throws if this is called before the first list arrives. The saved
        // plans include any assumed values that setAssumedEnabled cleared.
        financingCostService.saveFinancingCosts(installments.value!!, object : LoginCallback {
            override fun onSuccess(materialLoginData: MaterialLoginData?) {
                isLoading.postValue(false)
                navigationEvent.postValue(FinancingCostResult(true))
            }

            override fun onError(error: ResourceError) {
                isLoading.postValue(false)
                errorMessage.postValue(error.details ?: "")
            }
        })
    }

    fun onBackRequestedByUser() {
        // Back is ignored only while isLoading is true; null or false let it through.
        if (isLoading.value != true) {
            navigationEvent.postValue(FinancingCostResult(false))
        }
    }

    fun onErrorNotResolved() {
        navigationEvent.postValue(FinancingCostResult(false))
    }

    fun setAssumedEnabled(assumed: Boolean) {
        // Turning assumed off clears it on each current plan in place without reposting
        // installments. hasAssumedInstallment is therefore not recomputed, and visibility follows
        // assumedFlag instead.
        if (!assumed) {
            installments.value?.forEach { plan -> plan.assumed = false }
        }

        assumedFlag.postValue(assumed)
    }

    fun getErrorMessage(): LiveEvent<String> {
        return errorMessage
    }

    fun getNavigationEvent(): LiveEvent<FinancingCostResult> {
        return navigationEvent
    }

    fun getInstallments(): LiveData<List<FinancingCostPlan>> {
        return installments
    }

    fun getUiEvent(): LiveEvent<Unit> {
        return uiEvent
    }

    fun getShowCard(): LiveData<Boolean?> {
        return visibility
    }

    fun getLoading(): LiveData<Boolean> {
        return isLoading
    }

    /**
     * postUnit posts to uiEvent; nothing else in this class writes to it.
     */
    fun clearUiEvent() {
        uiEvent.postUnit()
    }
}
