/*
 * Supplies a Koin-compatible factory that pairs the reversal type token with a new
 * GwReversalJsonAdapter in a GsonAdapterApplier.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwReversalJsonAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GwReversalAdapterApplier : (Scope, ParametersHolder) -> GsonAdapterApplier {
  override fun invoke(scope: Scope, it: ParametersHolder): GsonAdapterApplier {
    // The type comes from GwReversalTypeToken instead of an inline anonymous token.
    return GsonAdapterApplier(GwReversalTypeToken().type, GwReversalJsonAdapter())
  }
}
