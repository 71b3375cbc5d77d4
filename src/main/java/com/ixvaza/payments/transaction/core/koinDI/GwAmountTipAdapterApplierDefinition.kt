/*
 * Builds a GsonAdapterApplier that pairs the runtime type of GwAmount.Tip with a fresh
 * GwAmountTipJsonAdapter. It is packaged as a two-argument function object so
 * ServiceGeneratorModule can call it with its Koin Scope and ParametersHolder.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwAmountTipJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwAmount
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class GwAmountTipAdapterApplierDefinition: Lambda<GsonAdapterApplier>(2),
    (Scope, ParametersHolder) -> GsonAdapterApplier {
    companion object {val gwAmountTipAdapterApplier = GwAmountTipAdapterApplierDefinition() }

    /**
     * Both arguments are ignored, so every call yields a new adapter instance.
     */
    override fun invoke(gsonAdapterApplier: Scope, parameters: ParametersHolder) = GsonAdapterApplier(type = object : TypeToken<GwAmount.Tip>(){}.type, adapter = GwAmountTipJsonAdapter())
}
