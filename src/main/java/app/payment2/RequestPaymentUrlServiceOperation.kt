/*
 * Carries the amount, cart, login data and facturator that paymentRequest hands to
 * observePaymentUrl for one payment-link request.
 */
package app.payment2

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart

data class RequestPaymentUrlServiceOperation(
  val amount: Double,
  val saleCart: MaterialSaleCart,
  val loginData: MaterialLoginData,
  val facturator: Facturator,
)
