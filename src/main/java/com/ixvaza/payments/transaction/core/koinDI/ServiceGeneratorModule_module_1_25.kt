/*
 * Supplies a Koin definition that builds a GsonAdapterApplier linking the GwConfirmation type to
 * GwConfirmationJsonAdapter.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwConfirmationJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceGeneratorModule_module_1_25 : Function2<Scope, ParametersHolder, GsonAdapterApplier> {
    /**
     * Each invocation returns a fresh applier and a fresh adapter, so whether instances are shared
     * depends on how Koin registers this definition.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GsonAdapterApplier(object : TypeToken<GwConfirmation>(){}.type, GwConfirmationJsonAdapter())
}
