/*
 * Returns a GsonAdapterApplier that links GwCardInfo to a new GwCardInfoJsonAdapter whenever the
 * companion's function object is invoked with a Koin Scope and ParametersHolder.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwCardInfoJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwCardInfo
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class GwCardInfoAdapterApplierDefinition: Lambda<GsonAdapterApplier>(2),
    (Scope, ParametersHolder) -> GsonAdapterApplier {
    companion object {val gwCardInfoAdapterApplier = GwCardInfoAdapterApplierDefinition() }

    /**
     * TypeToken is subclassed anonymously so its type reflects GwCardInfo exactly; the Scope and
     * parameters are not consulted.
     */
    override fun invoke(gsonAdapterApplier: Scope, parameters: ParametersHolder) = GsonAdapterApplier(type = object : TypeToken<GwCardInfo>(){}.type, adapter = GwCardInfoJsonAdapter())
}
