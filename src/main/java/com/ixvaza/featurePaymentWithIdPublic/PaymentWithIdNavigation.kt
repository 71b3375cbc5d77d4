/*
 * Declares how callers get an intent builder that starts payment for a sale cart.
 */
package com.ixvaza.featurePaymentWithIdPublic

import app.result.IntentBuilder
import com.model.ixvaza.model.MaterialSaleCart

interface PaymentWithIdNavigation {

    fun getPaymentWithIdIntent(saleCart: MaterialSaleCart): IntentBuilder
}
