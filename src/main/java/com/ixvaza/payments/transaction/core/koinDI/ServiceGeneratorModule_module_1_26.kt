/*
 * Supplies a Koin definition that builds a GsonAdapterApplier linking the GwContext type to
 * GwContextJsonAdapter.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwContextJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwContext
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceGeneratorModule_module_1_26 : Function2<Scope, ParametersHolder, GsonAdapterApplier> {
    /**
     * The Function2 over Scope and ParametersHolder matches the shape Koin expects for a
     * definition lambda, so this object can stand where such a lambda is needed.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GsonAdapterApplier(object : TypeToken<GwContext>(){}.type, GwContextJsonAdapter())
}
