/*
 * Supplies a Koin-compatible factory that pairs the GwDeferredError type with a new
 * GwDeferredErrorJsonAdapter inside a GsonAdapterApplier.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwDeferredErrorJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwDeferredError
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GwDeferredErrorAdapterApplier :
  (Scope, ParametersHolder) -> GsonAdapterApplier {
  override fun invoke(scope: Scope, it: ParametersHolder): GsonAdapterApplier {
    // The anonymous TypeToken subclass lets Gson read GwDeferredError from its generic superclass,
    // and the adapter is created anew on each call.
    return GsonAdapterApplier(
      object : TypeToken<GwDeferredError>() {}.type,
      GwDeferredErrorJsonAdapter()
    )
  }
}
