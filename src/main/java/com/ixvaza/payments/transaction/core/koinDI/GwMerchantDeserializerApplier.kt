/*
 * Supplies a Koin-compatible factory that wraps the GwMerchant type and a new
 * GwMerchantDeserializer in a GsonAdapterApplier.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.api.gsonAdapter.GwMerchantGsonAdapterDeclarations
import com.ixvaza.payments.transaction.model.gateway.GwMerchant
import com.google.gson.reflect.TypeToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GwMerchantDeserializerApplier : (Scope, ParametersHolder) -> GsonAdapterApplier {
  /**
   * The token is built inline rather than through GwMerchantTypeToken, and both resolve to the
   * GwMerchant type; scope and parameters go unused.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): GsonAdapterApplier {
    return GsonAdapterApplier(
      object : TypeToken<GwMerchant>() {}.type,
      GwMerchantGsonAdapterDeclarations.GwMerchantDeserializer()
    )
  }
}
