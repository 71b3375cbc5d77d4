/*
 * Supplies a Koin-compatible factory that pairs GwProcessError with a GwProcessErrorJsonAdapter,
 * built with a fixed string, inside a GsonAdapterApplier.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwProcessErrorJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwProcessError
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GwProcessErrorAdapterApplier :
  (Scope, ParametersHolder) -> GsonAdapterApplier {
  override fun invoke(scope: Scope, it: ParametersHolder): GsonAdapterApplier {
    // The string literal is the adapter's only constructor argument, and every applier produced
    // here uses the same value.
    return GsonAdapterApplier(
      object : TypeToken<GwProcessError>() {}.type,
      GwProcessErrorJsonAdapter("com.trasactionSdk.STATUS_CODE")
    )
  }
}
