/*
 * Produces the GsonAdapterApplier for GwCancel through one companion instance that callers invoke
 * as a (Scope, ParametersHolder) function.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwCancelJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwCancel
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class GwCancelAdapterApplierDefinition: Lambda<GsonAdapterApplier>(2),
    (Scope, ParametersHolder) -> GsonAdapterApplier {
    companion object {val gwCancelAdapterApplier = GwCancelAdapterApplierDefinition() }

    /**
     * The scope and parameters are ignored, and a new GwCancelJsonAdapter is built each time, so
     * two calls give two separate adapter instances.
     */
    override fun invoke(gsonAdapterApplier: Scope, parameters: ParametersHolder) = GsonAdapterApplier(type = object : TypeToken<GwCancel>(){}.type, adapter = GwCancelJsonAdapter())
}
