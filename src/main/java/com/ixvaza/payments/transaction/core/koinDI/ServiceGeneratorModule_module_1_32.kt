/*
 * Supplies a Koin definition that builds a GsonAdapterApplier linking the GwRefund type to
 * GwRefundJsonAdapter.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwRefundJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwRefund
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceGeneratorModule_module_1_32 : Function2<Scope, ParametersHolder, GsonAdapterApplier> {
    /**
     * GwRefund gets its own entry, separate from GwRefundResponse, so each of the two types is
     * keyed to its own adapter class.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GsonAdapterApplier(object : TypeToken<GwRefund>(){}.type, GwRefundJsonAdapter())
}
