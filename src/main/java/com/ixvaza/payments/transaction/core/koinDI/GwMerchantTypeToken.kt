/*
 * Declares a concrete TypeToken subclass whose generic superclass fixes GwMerchant.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.payments.transaction.model.gateway.GwMerchant
import com.google.gson.reflect.TypeToken

class GwMerchantTypeToken : TypeToken<GwMerchant>() {
}
