/*
 * Supplies a Koin definition that builds a GsonAdapterApplier linking the GwReaderType type to
 * GwReaderTypeJsonAdapter.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwReaderTypeJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwReaderType
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceGeneratorModule_module_1_31 : Function2<Scope, ParametersHolder, GsonAdapterApplier> {
    /**
     * The applier receives the Type first and the adapter second; both are built afresh on every
     * call, so nothing is kept between resolutions.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GsonAdapterApplier(object : TypeToken<GwReaderType>(){}.type, GwReaderTypeJsonAdapter())
}
