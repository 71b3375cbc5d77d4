/*
 * Supplies a Koin definition that builds a GsonAdapterApplier linking the nested
 * GwSensitiveDataScheme.TDES type to GwSensitiveDataSchemeJsonAdapter.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwSensitiveDataSchemeJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwSensitiveDataScheme
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceGeneratorModule_module_1_24 : Function2<Scope, ParametersHolder, GsonAdapterApplier> {
    /**
     * As with RSA_AES, the nested TDES type gets its own Type key, while the adapter class stays
     * the one shared by every sensitive-data scheme entry here.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GsonAdapterApplier(object : TypeToken<GwSensitiveDataScheme.TDES>(){}.type, GwSensitiveDataSchemeJsonAdapter())
}
