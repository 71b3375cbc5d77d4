/*
 * Pairs GwSensitiveDataItem with a new GwSensitiveDataItemJsonAdapter inside a GsonAdapterApplier.
 * It is exposed through a companion function object that ServiceGeneratorModule calls with its
 * Scope and ParametersHolder.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwSensitiveDataItemJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwSensitiveDataItem
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class GwSensitiveDataItemAdapterApplierDefinition: Lambda<GsonAdapterApplier>(2),
    (Scope, ParametersHolder) -> GsonAdapterApplier {
    companion object {val gwSensitiveDataItemAdapterApplier = GwSensitiveDataItemAdapterApplierDefinition() }

    /**
     * This covers single items only; lists of items get a separate deserializer registered
     * directly on the GsonBuilder.
     */
    override fun invoke(gsonAdapterApplier: Scope, parameters: ParametersHolder) = GsonAdapterApplier(type = object : TypeToken<GwSensitiveDataItem>(){}.type, adapter = GwSensitiveDataItemJsonAdapter())
}
