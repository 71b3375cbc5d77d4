/*
 * Builds the GsonAdapterApplier for GwPaymentPlan so that GwJsonDecorator instances found in the
 * Koin Scope can stand in for the base GwPaymentPlanJsonAdapter. Only decorators whose checkType
 * accepts the fully qualified class name of GwPaymentPlan are considered. When none pass, the base
 * adapter itself is registered.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwJsonDecorator
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwPaymentPlanJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwPaymentPlan
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class GwPaymentPlanAdapterApplierDefinition: Lambda<GsonAdapterApplier>(2),
    (Scope, ParametersHolder) -> GsonAdapterApplier {
    companion object {val gwPaymentPlanAdapterApplier = GwPaymentPlanAdapterApplierDefinition() }

    override fun invoke(gsonAdapterApplier: Scope, parameters: ParametersHolder) = gsonAdapterApplier.run {
        GsonAdapterApplier(type = object : TypeToken<GwPaymentPlan>(){}.type,
            adapter = GwPaymentPlanJsonAdapter().let { typeAdapter ->
                val gwJsonDecorators = getAll<GwJsonDecorator<GwPaymentPlan>>(GwJsonDecorator::class).filter { GwPaymentPlan::class.java.name.let { name -> it.checkType(name) } }

                // every matching decorator is initialised with the base adapter; the last one is applied
                gwJsonDecorators.fold<GwJsonDecorator<GwPaymentPlan>, Any>(initial = typeAdapter) { _, gwJsonDecorator ->
                    gwJsonDecorator.also { it.init(typeAdapter) }
                }
            }
        )
    }
}
