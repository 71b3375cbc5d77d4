/*
 * Supplies a Koin definition that builds a GsonAdapterApplier linking the GwEntryMode type to
 * GwEntryModeJsonAdapter.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwEntryModeJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwEntryMode
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceGeneratorModule_module_1_28 : Function2<Scope, ParametersHolder, GsonAdapterApplier> {
    /**
     * TypeToken's type property yields a java.lang.reflect.Type for GwEntryMode, which is the key
     * the applier receives together with the adapter instance.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GsonAdapterApplier(object : TypeToken<GwEntryMode>(){}.type, GwEntryModeJsonAdapter())
}
