/*
 * Wraps the GwCancelResponse type and a GwCancelResponseJsonAdapter into a GsonAdapterApplier.
 * ServiceGeneratorModule invokes the companion instance while building its GsonBuilder and stores
 * the result under GwCancelResponse's class.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwCancelResponseJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwCancelResponse
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class GwCancelResponseAdapterApplierDefinition: Lambda<GsonAdapterApplier>(2),
    (Scope, ParametersHolder) -> GsonAdapterApplier {
    companion object {val gwCancelResponseAdapterApplier = GwCancelResponseAdapterApplierDefinition() }

    /**
     * No state is shared between calls: the scope and parameters go unused, and the adapter is
     * built fresh each time.
     */
    override fun invoke(gsonAdapterApplier: Scope, parameters: ParametersHolder) = GsonAdapterApplier(type = object : TypeToken<GwCancelResponse>(){}.type, adapter = GwCancelResponseJsonAdapter())
}
