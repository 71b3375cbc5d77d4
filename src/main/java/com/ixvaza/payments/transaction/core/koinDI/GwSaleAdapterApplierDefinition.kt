/*
 * Supplies the GsonAdapterApplier for GwSale, whose adapter is either the plain GwSaleJsonAdapter
 * or a GwJsonDecorator resolved from the Koin Scope. run makes the Scope the receiver so getAll
 * can list every GwJsonDecorator definition, and checkType against GwSale's qualified class name
 * narrows that list.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwJsonDecorator
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwSaleJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class GwSaleAdapterApplierDefinition: Lambda<GsonAdapterApplier>(2),
    (Scope, ParametersHolder) -> GsonAdapterApplier {
    companion object {val gwSaleAdapterApplier = GwSaleAdapterApplierDefinition() }

    override fun invoke(gsonAdapterApplier: Scope, parameters: ParametersHolder) = gsonAdapterApplier.run {
        GsonAdapterApplier(
            type = object : TypeToken<GwSale>(){}.type,
            adapter = GwSaleJsonAdapter().let { typeAdapter ->
                val gwJsonDecorators = getAll<GwJsonDecorator<GwSale>>(GwJsonDecorator::class).filter { GwSale::class.java.name.let { name -> it.checkType(name) } }

                // every matching decorator is initialised with the base adapter; the last one is applied
                gwJsonDecorators.fold<GwJsonDecorator<GwSale>, Any>(initial = typeAdapter) { _, gwJsonDecorator ->
                    gwJsonDecorator.also { it.init(typeAdapter) }
                }
            }
        )
    }
}
