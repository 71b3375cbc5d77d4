package plandetail

import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan
import com.model.ixvaza.settings.payment_terms.model.Plan

/**
 * The plans of one payment method as the detail list shows them: which one is selected and which
 * one is being saved. The adapter reads it on every bind, so changes reach a row once its position
 * is notified.
 */
class PlanListState(val paymentMethodPlan: PaymentMethodPlan) {

    val plans: List<Plan> get() = paymentMethodPlan.plans

    /** Id of the plan whose selection is being saved, or null when none is. */
    var savingPlanId: Int? = null

    fun isSelected(plan: Plan): Boolean = plan.id == paymentMethodPlan.selectedPlan.id

    fun isSaving(plan: Plan): Boolean = plan.id == savingPlanId

    fun positionOf(plan: Plan): Int = plans.indexOfFirst { it.id == plan.id }
}
