/*
 * Supplies a Koin-compatible factory that pairs GwDevice with a new GwDeviceJsonAdapter in a
 * GsonAdapterApplier.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwDeviceJsonAdapter
import com.ixvaza.payments.transaction.model.gateway.GwDevice
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GwDeviceAdapterApplier : (Scope, ParametersHolder) -> GsonAdapterApplier {
  /**
   * The Koin scope and parameters are never read, so the result depends only on this object.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): GsonAdapterApplier {
    return GsonAdapterApplier(
      object : TypeToken<GwDevice>() {}.type, GwDeviceJsonAdapter()
    )
  }
}
