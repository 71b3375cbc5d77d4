/*
 * Serializable input for a reader payment, carrying login data, sale cart, facturator and
 * installment option, none of them nullable.
 */
package model

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import fees.Installment2
import java.io.Serializable

data class ReaderPaymentNavigationRequest(
    val loginData: MaterialLoginData,
    val saleCart: MaterialSaleCart,
    val facturator: Facturator,
    val paymentOption: Installment2
) : Serializable
