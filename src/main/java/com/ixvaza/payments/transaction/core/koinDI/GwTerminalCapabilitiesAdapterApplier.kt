/*
 * Supplies a Koin-compatible factory that pairs GwTerminalCapabilities with a new
 * GwTerminalCapabilitiesJsonAdapter inside a GsonAdapterApplier.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwTerminalCapabilitiesJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwTerminalCapabilities
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GwTerminalCapabilitiesAdapterApplier :
  (Scope, ParametersHolder) -> GsonAdapterApplier {
  /**
   * Neither argument is used, and the anonymous TypeToken subclass carries GwTerminalCapabilities
   * as its generic type, so each call yields a new applier.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): GsonAdapterApplier {
    return GsonAdapterApplier(
      object : TypeToken<GwTerminalCapabilities>() {}.type,
      GwTerminalCapabilitiesJsonAdapter()
    )
  }
}
