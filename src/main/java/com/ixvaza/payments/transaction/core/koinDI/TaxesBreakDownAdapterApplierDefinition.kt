/*
 * Supplies the GsonAdapterApplier for the nested Taxes.BreakDown type, pairing its reflected type
 * with a new TaxesJsonAdapter. ServiceGeneratorModule invokes the shared companion instance and
 * files the result under Taxes.BreakDown's class.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.TaxesJsonAdapter
import com.ixvaza.payments.transaction.model.Taxes
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class TaxesBreakDownAdapterApplierDefinition: Lambda<GsonAdapterApplier>(2),
    (Scope, ParametersHolder) -> GsonAdapterApplier {
    companion object {val taxesBreakDownAdapterApplier = TaxesBreakDownAdapterApplierDefinition() }

    /**
     * Neither the Scope nor the parameters affect the result.
     */
    override fun invoke(gsonAdapterApplier: Scope, parameters: ParametersHolder) = GsonAdapterApplier(type = object : TypeToken<Taxes.BreakDown>(){}.type, adapter = TaxesJsonAdapter())
}
