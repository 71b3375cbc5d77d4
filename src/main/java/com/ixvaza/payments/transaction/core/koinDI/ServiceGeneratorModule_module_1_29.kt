/*
 * Supplies a Koin definition that builds a GsonAdapterApplier linking the GwPaymentMethod type to
 * GwPaymentMethodJsonAdapter.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwPaymentMethodJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwPaymentMethod
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceGeneratorModule_module_1_29 : Function2<Scope, ParametersHolder, GsonAdapterApplier> {
    /**
     * Each call creates a new anonymous TypeToken subclass instance and a new
     * GwPaymentMethodJsonAdapter before handing both to the applier constructor.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GsonAdapterApplier(object : TypeToken<GwPaymentMethod>(){}.type, GwPaymentMethodJsonAdapter())
}
