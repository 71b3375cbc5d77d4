/*
 * Gives ServiceGeneratorModule the Gson registration for Tax: the companion's function object,
 * called with a Koin Scope and ParametersHolder, returns a GsonAdapterApplier that pairs Tax's
 * type with a new TaxJsonAdapter.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.TaxJsonAdapter
import com.ixvaza.payments.transaction.model.Tax
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class TaxAdapterApplierDefinition: Lambda<GsonAdapterApplier>(2),
    (Scope, ParametersHolder) -> GsonAdapterApplier {
    companion object {val taxAdapterApplier = TaxAdapterApplierDefinition() }

    /**
     * Both arguments are unused, and each call allocates its own adapter.
     */
    override fun invoke(gsonAdapterApplier: Scope, parameters: ParametersHolder) = GsonAdapterApplier(type = object : TypeToken<Tax>(){}.type, adapter = TaxJsonAdapter())
}
