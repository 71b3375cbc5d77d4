/*
 * Supplies a Koin-compatible factory that wraps the GwEstablishment type and a new
 * GwEstablishmentSerializer in a GsonAdapterApplier.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.api.gsonAdapter.GwEstablishmentGsonAdapterDeclarations
import com.ixvaza.payments.transaction.model.gateway.GwEstablishment
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GwEstablishmentSerializerApplier :
  (Scope, ParametersHolder) -> GsonAdapterApplier {
  /**
   * Neither the scope nor the parameters are used, so each call returns a new applier with its own
   * serializer instance.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): GsonAdapterApplier {
    return GsonAdapterApplier(
      object : TypeToken<GwEstablishment>() {}.type,
      GwEstablishmentGsonAdapterDeclarations.GwEstablishmentSerializer()
    )
  }
}
