/*
 * Creates the Gson registration entry for GwCardHolderAuthenticationMethod. It is a function
 * object of arity two, so it fits the shape of a Koin definition that takes a Scope and a
 * ParametersHolder.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwCardHolderAuthenticationMethodJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwCardHolderAuthenticationMethod
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class GwCardHolderAuthenticationMethodAdapterApplierDefinition: Lambda<GsonAdapterApplier>(2),
    (Scope, ParametersHolder) -> GsonAdapterApplier {
    /**
     * One shared instance is enough because invoke holds no state and reads neither argument.
     */
    companion object {val gwCardHolderAuthenticationMethodAdapterApplier = GwCardHolderAuthenticationMethodAdapterApplierDefinition() }

    override fun invoke(gsonAdapterApplier: Scope, parameters: ParametersHolder) = GsonAdapterApplier(type = object : TypeToken<GwCardHolderAuthenticationMethod>(){}.type, adapter = GwCardHolderAuthenticationMethodJsonAdapter())
}
