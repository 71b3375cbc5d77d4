/*
 * Carries the sale cart into the external payment flow, serializable.
 */
package com.ixvaza.payments.external.model

import com.model.ixvaza.model.MaterialSaleCart
import java.io.Serializable

data class ExternalPaymentRequest(val saleCart: MaterialSaleCart) :
    Serializable {
}
