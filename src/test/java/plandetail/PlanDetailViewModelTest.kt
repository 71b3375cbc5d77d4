/*
 * Tests PlanDetailViewModel against an in-memory PaymentMethodRepository that records every plan
 * id it is asked to save, then either echoes the id back or fails with the given detail message.
 * The view model starts from the debit method, whose selected plan is inTen (id 1). selectPlan
 * triggers the save, and goBack then emits finishEvent carrying the updated method after a
 * success, or cancelEvent after a failure. Observers attach through a Screen owner that is already
 * RESUMED, so LiveData delivers to them at once.
 */
package plandetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.core.RepositoryErrorType
import com.ixvaza.repository.paymentmethod.PaymentMethodRepository
import com.model.ixvaza.settings.payment_terms.model.Installment
import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan
import com.model.ixvaza.settings.payment_terms.model.Plan
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import testing.CountingAuthService
import testing.InstantTasks

/**
 * Payment terms: choosing another plan of a payment method saves it and hands the method back with
 * it; a failed save keeps the plan it had, shows the server's message, and leaving then cancels.
 */
class PlanDetailViewModelTest {

    @get:Rule
    val instantTasks = InstantTasks()

    private class Screen : LifecycleOwner {
        // Moving the registry straight to RESUMED makes this owner active, so observe delivers
        // values without a real activity.
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    private val inTen = Plan(1, "10", arrayListOf(Installment(1, 2.5, "1 cuota")))
    private val inThirty = Plan(2, "30", arrayListOf(Installment(1, 1.2, "1 cuota"), Installment(3, 4.0, "3 cuotas")))
    /**
     * inTen is both the first plan and the selected one, so inThirty at index 1 is the only other
     * plan to choose.
     */
    private val debit = PaymentMethodPlan("Débito", arrayListOf(inTen, inThirty), inTen)

    private class Server(private val error: String? = null) : PaymentMethodRepository {
        val selected = mutableListOf<Int>()
        override fun getPaymentMethods(callback: DataCallback<List<PaymentMethodPlan>>) = Unit
        // The id is recorded before answering, so selected counts failed attempts as well as
        // successful ones.
        override fun selectPaymentPlan(planId: Int, callback: DataCallback<Int>) {
            selected += planId
            if (error == null) callback.onDataRetrieved(planId)
            else callback.onError(RepositoryErrorLegacy(RepositoryErrorType.values().first(), details = error))
        }
    }

    @Test
    fun choosingAnotherPlanSavesItAndReturnsTheMethodWithIt() {
        val server = Server()
        val viewModel = PlanDetailViewModel(debit, server, CountingAuthService())
        val returned = mutableListOf<PaymentMethodPlan>()
        viewModel.finishEvent.observe(Screen()) { returned += it }

        viewModel.selectPlan(inThirty)
        // Choosing the plan already selected a second time does not reach the server again:
        // selected ends up as [2].
        viewModel.selectPlan(inThirty)
        viewModel.goBack()

        assertEquals(listOf(2), server.selected)
        assertEquals(2, returned.single().selectedPlan.id)
        // Both the plan deselected at index 0 and the one selected at index 1 are reported as
        // changed.
        assertEquals(listOf(0, 1), viewModel.changedPositions.value)
    }

    @Test
    fun aFailedSaveKeepsThePlanShowsTheErrorAndLeavingCancels() {
        val viewModel = PlanDetailViewModel(debit, Server(error = "Plan no disponible"), CountingAuthService())
        val errors = mutableListOf<String>()
        var cancelled = 0
        var finished = 0
        viewModel.errorMessage.observe(Screen()) { errors += it }
        viewModel.cancelEvent.observe(Screen()) { cancelled++ }
        viewModel.finishEvent.observe(Screen()) { finished++ }

        viewModel.selectPlan(inThirty)
        viewModel.goBack()

        assertEquals(listOf("Plan no disponible"), errors)
        // debit is the same object the view model holds, so its selectedPlan still being id 1
        // shows the failed save left the plan as it was.
        assertEquals(1, debit.selectedPlan.id)
        assertEquals(1, cancelled)
        assertEquals(0, finished)
    }
}
