/*
 * Supplies a Koin definition that builds a GsonAdapterApplier linking the GwSensitiveDataScheme
 * type to GwSensitiveDataSchemeJsonAdapter.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwSensitiveDataSchemeJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwSensitiveDataScheme
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceGeneratorModule_module_1_22 : Function2<Scope, ParametersHolder, GsonAdapterApplier> {
    /**
     * Each call builds a new applier and adapter; the anonymous TypeToken subclass is needed
     * because Gson reads the type argument from that subclass's generic superclass.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GsonAdapterApplier(object : TypeToken<GwSensitiveDataScheme>(){}.type, GwSensitiveDataSchemeJsonAdapter())
}
