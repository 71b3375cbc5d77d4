/*
 * Supplies a Koin definition that builds a GsonAdapterApplier linking the GwEndUserInterface type
 * to GwEndUserInterfaceJsonAdapter.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwEndUserInterfaceJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwEndUserInterface
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceGeneratorModule_module_1_27 : Function2<Scope, ParametersHolder, GsonAdapterApplier> {
    /**
     * The Type passed first must match the type the adapter handles; pairing GwEndUserInterface
     * with a different adapter class would bind that adapter to the wrong type.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GsonAdapterApplier(object : TypeToken<GwEndUserInterface>(){}.type, GwEndUserInterfaceJsonAdapter())
}
