package model

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.RalmeVikConfig
import fees.Installment2
import java.io.Serializable

/**
 * Serializable input for a QR payment; ralmeVikConfig is nullable, so consumers must handle its
 * absence.
 */
data class QrPaymentNavigationRequest(
    val loginData: MaterialLoginData,
    val saleCart: MaterialSaleCart,
    val facturator: Facturator,
    val paymentOption: Installment2,
    val ralmeVikConfig: RalmeVikConfig?
) : Serializable
