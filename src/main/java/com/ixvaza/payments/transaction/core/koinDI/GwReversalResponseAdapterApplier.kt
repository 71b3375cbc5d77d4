/*
 * Supplies a Koin-compatible factory that pairs GwReversalResponse with a new
 * GwReversalResponseJsonAdapter inside a GsonAdapterApplier.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwReversalResponseJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwReversalResponse
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GwReversalResponseAdapterApplier :
  (Scope, ParametersHolder) -> GsonAdapterApplier {
  /**
   * Scope and parameters are ignored, and the anonymous TypeToken subclass gives Gson
   * GwReversalResponse as its generic type.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): GsonAdapterApplier {
    return GsonAdapterApplier(
      object : TypeToken<GwReversalResponse>() {}.type,
      GwReversalResponseJsonAdapter()
    )
  }
}
