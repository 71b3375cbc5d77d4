package com.ixvaza.payments.transaction.core.koinDI

import com.google.gson.reflect.TypeToken
import com.ixvaza.payments.transaction.model.gateway.GwReversal

/**
 * The Gson type of GwReversal, for its adapter applier.
 */
internal class GwReversalTypeToken : TypeToken<GwReversal>()
