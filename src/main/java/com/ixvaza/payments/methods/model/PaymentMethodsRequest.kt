/*
 * Serializable request carrying the sale cart and facturator for which payment methods are wanted.
 */
package com.ixvaza.payments.methods.model

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialSaleCart
import java.io.Serializable

data class PaymentMethodsRequest(val saleCart: MaterialSaleCart, val facturator: Facturator) : Serializable
