/*
 * Supplies a Koin definition that builds a GsonAdapterApplier linking the GwRefundResponse type to
 * GwRefundResponseJsonAdapter.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwRefundResponseJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwRefundResponse
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceGeneratorModule_module_1_33 : Function2<Scope, ParametersHolder, GsonAdapterApplier> {
    /**
     * Pairs the response type with its own adapter; the anonymous TypeToken subclass keeps
     * GwRefundResponse available at runtime despite generic erasure.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GsonAdapterApplier(object : TypeToken<GwRefundResponse>(){}.type, GwRefundResponseJsonAdapter())
}
