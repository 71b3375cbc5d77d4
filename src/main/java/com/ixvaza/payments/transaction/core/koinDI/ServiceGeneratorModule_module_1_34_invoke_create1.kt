/*
 * Declares a named TypeToken subclass whose type property resolves to GwReversal.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.google.gson.reflect.TypeToken

class ServiceGeneratorModule_module_1_34_invoke_create1 : TypeToken<GwReversal>()
