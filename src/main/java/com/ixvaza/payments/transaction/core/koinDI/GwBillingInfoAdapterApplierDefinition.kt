/*
 * Supplies the Gson registration for GwBillingInfo: calling the shared companion instance with a
 * Koin Scope and ParametersHolder returns a GsonAdapterApplier holding GwBillingInfo's reflected
 * type and a new GwBillingInfoJsonAdapter.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwBillingInfoJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwBillingInfo
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class GwBillingInfoAdapterApplierDefinition: Lambda<GsonAdapterApplier>(2),
    (Scope, ParametersHolder) -> GsonAdapterApplier {
    companion object {val gwBillingInfoAdapterApplier = GwBillingInfoAdapterApplierDefinition() }

    /**
     * The anonymous TypeToken subclass keeps the full type at runtime, and neither argument is
     * read.
     */
    override fun invoke(gsonAdapterApplier: Scope, parameters: ParametersHolder) = GsonAdapterApplier(type = object : TypeToken<GwBillingInfo>(){}.type, adapter = GwBillingInfoJsonAdapter())
}
