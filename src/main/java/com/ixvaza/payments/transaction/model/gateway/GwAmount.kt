/*
 * Sealed set of labelled BigDecimal amounts whose reference defaults to null; Tip is the only
 * subtype and always carries the tip label.
 */
package com.ixvaza.payments.transaction.model.gateway

import java.math.BigDecimal

sealed class GwAmount(val amount: BigDecimal, val label: String, val reference: String? = null) {

    companion object {
        // Known amount labels
        const val TIP_LABEL = "tip"
    }

    class Tip(amount: BigDecimal) : GwAmount(amount, TIP_LABEL)
}
