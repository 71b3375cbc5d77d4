/*
 * Koin definition that pairs the GwMerchant type with its custom Gson serializer in a
 * GsonAdapterApplier; ServiceGeneratorFactory collects every registered applier through getAll.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.api.gsonAdapter.GwMerchantGsonAdapterDeclarations
import com.ixvaza.payments.transaction.model.gateway.GwMerchant
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GwMerchantGsonAdapterApplierProvider : Function2<Scope, ParametersHolder, GsonAdapterApplier> {
    override fun invoke(details: Scope, parameters: ParametersHolder): GsonAdapterApplier {
        val serializer = GwMerchantGsonAdapterDeclarations.GwMerchantSerializer()
        return GsonAdapterApplier(
            object : TypeToken<GwMerchant>() {}.type,
            serializer
        )
    }
}
