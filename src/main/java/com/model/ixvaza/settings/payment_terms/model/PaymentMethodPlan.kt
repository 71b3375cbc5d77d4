/*
 * Groups a payment method's name, its list of plans and the selected plan. The no-argument
 * constructor gives the parcel reader an empty instance to fill.
 */
package com.model.ixvaza.settings.payment_terms.model

import androidx.annotation.Keep

import org.parceler.Parcel

@Parcel
@Keep
class PaymentMethodPlan(
    name: String,
    plans: ArrayList<Plan>,
    var selectedPlan: Plan,
) {
    var name: String = name
        internal set

    var plans: List<Plan> = plans
        internal set

    constructor() : this(
        name = "",
        plans = ArrayList(),
        selectedPlan = Plan()
    )
    /**
     * True when at least one plan has no installments. An empty plans list gives false.
     */
    fun isAnyInstallmentEmpty(): Boolean {
        return plans.any { it.installments.isEmpty() }
    }
}
