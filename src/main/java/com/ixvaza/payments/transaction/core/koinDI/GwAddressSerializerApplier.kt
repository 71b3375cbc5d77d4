/*
 * Supplies a Koin-compatible factory that wraps the GwAddress type and a new GwAddressSerializer
 * in a GsonAdapterApplier.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.api.gsonAdapter.GwAddressGsonAdapterDeclarations
import com.ixvaza.payments.transaction.model.gateway.GwAddress
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GwAddressSerializerApplier : (Scope, ParametersHolder) -> GsonAdapterApplier {
  /**
   * Scope and parameters go unused, and every call builds a new applier with its own serializer
   * instance.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): GsonAdapterApplier {
    return GsonAdapterApplier(
      object : TypeToken<GwAddress>() {}.type,
      GwAddressGsonAdapterDeclarations.GwAddressSerializer()
    )
  }
}
