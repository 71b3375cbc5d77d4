/*
 * Supplies a Koin definition that builds a GsonAdapterApplier linking the AccountType type to
 * AccountTypeJsonAdapter.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.model.model.AccountType
import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.AccountTypeJsonAdapter
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceGeneratorModule_module_1_30 : Function2<Scope, ParametersHolder, GsonAdapterApplier> {
    /**
     * AccountType comes from the cps model package rather than the gateway model, but it is wired
     * the same way as the gateway types.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GsonAdapterApplier(object : TypeToken<AccountType>(){}.type, AccountTypeJsonAdapter())
}
