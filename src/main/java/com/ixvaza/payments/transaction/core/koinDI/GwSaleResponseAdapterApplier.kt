/*
 * Supplies a Koin-compatible factory that pairs GwSaleResponse with a new
 * GwSaleResponseJsonAdapter inside a GsonAdapterApplier.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwSaleResponseJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwSaleResponse
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GwSaleResponseAdapterApplier :
  (Scope, ParametersHolder) -> GsonAdapterApplier {
  /**
   * The Koin scope and parameters are not read, and a new adapter is built on every call.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): GsonAdapterApplier {
    return GsonAdapterApplier(
      object : TypeToken<GwSaleResponse>() {}.type, GwSaleResponseJsonAdapter()
    )
  }
}
