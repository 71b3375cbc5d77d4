/*
 * Declares a reusable Gson TypeToken that captures the GwSensitiveDataScheme.DUKPT type at
 * runtime.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.payments.transaction.model.gateway.GwSensitiveDataScheme
import com.google.gson.reflect.TypeToken

class GwSensitiveDataSchemeDukptType: TypeToken<GwSensitiveDataScheme.DUKPT>()
