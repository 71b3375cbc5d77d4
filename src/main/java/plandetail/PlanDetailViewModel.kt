package plandetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.paymentmethod.PaymentMethodRepository
import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan
import com.model.ixvaza.settings.payment_terms.model.Plan
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent

/**
 * The plans of one payment method. Choosing another plan saves it on the server; while it is being
 * saved no other choice is taken. Leaving returns the payment method with its selected plan when
 * the selection changed, and cancels otherwise.
 */
class PlanDetailViewModel(
    private val paymentMethodPlan: PaymentMethodPlan,
    private val repository: PaymentMethodRepository,
    private val authService: AuthService
) : ViewModel() {

    private val state = PlanListState(paymentMethodPlan)
    private val initialPlanId = paymentMethodPlan.selectedPlan.id

    val planListState: LiveData<PlanListState> = MutableLiveData(state)
    private val mChangedPositions = MutableLiveData<List<Int>>()
    val changedPositions: LiveData<List<Int>> = mChangedPositions
    private val mErrorMessage = MutableLiveEvent<String>()
    val errorMessage: LiveEvent<String> = mErrorMessage
    private val mFinishEvent = MutableLiveEvent<PaymentMethodPlan>()
    val finishEvent: LiveEvent<PaymentMethodPlan> = mFinishEvent
    private val mCancelEvent = MutableLiveEvent<Unit>()
    val cancelEvent: LiveEvent<Unit> = mCancelEvent

    fun selectPlan(plan: Plan) {
        if (state.savingPlanId != null || state.isSelected(plan)) return
        state.savingPlanId = plan.id
        mChangedPositions.postValue(listOf(state.positionOf(plan)))
        repository.selectPaymentPlan(plan.id, object : DataCallback<Int> {
            override fun onDataRetrieved(data: Int) {
                val previous = state.positionOf(paymentMethodPlan.selectedPlan)
                paymentMethodPlan.selectedPlan = plan
                state.savingPlanId = null
                mChangedPositions.postValue(listOf(previous, state.positionOf(plan)).filter { it >= 0 })
            }

            override fun onError(error: RepositoryErrorLegacy) {
                state.savingPlanId = null
                mChangedPositions.postValue(listOf(state.positionOf(plan)))
                mErrorMessage.postValue(error.details)
            }

            override fun onSessionExpired(message: String) {
                authService.expireSession()
            }
        })
    }

    fun goBack() {
        // A plan still being saved keeps the screen open until its answer arrives.
        if (state.savingPlanId != null) return
        if (paymentMethodPlan.selectedPlan.id != initialPlanId) mFinishEvent.postValue(paymentMethodPlan)
        else mCancelEvent.postValue(Unit)
    }

    /** The error was shown; the plans stay as they were and another one can be chosen. */
    fun onErrorDialogClosed() {
        mChangedPositions.postValue(state.plans.indices.toList())
    }
}
