/*
 * Implements the public PaymentWithIdNavigation contract by handing back PaymentWithIdActivity's
 * intent builder, so other modules can open the payment-by-ID screen with a sale cart.
 */
package com.ixvaza.featurePaymentWithId.navigation

import app.result.IntentBuilder
import com.ixvaza.featurePaymentWithId.ui.view.PaymentWithIdActivity
import com.ixvaza.featurePaymentWithIdPublic.PaymentWithIdNavigation
import com.model.ixvaza.model.MaterialSaleCart

class ToPaymentWithIdNavigation : PaymentWithIdNavigation {
    override fun getPaymentWithIdIntent(saleCart: MaterialSaleCart): IntentBuilder {
        return PaymentWithIdActivity.getIntentBuilder(saleCart)
    }
}
