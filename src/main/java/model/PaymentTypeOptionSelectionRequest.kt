/*
 * Serializable input for choosing a payment type, so each property must serialize too. It bundles
 * login data, sale cart, facturator and the active wallet states in paymentTypes.
 */
package model

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import java.io.Serializable
import wallet.state.WalletState

data class PaymentTypeOptionSelectionRequest(
    val loginData: MaterialLoginData,
    val saleCart: MaterialSaleCart,
    val facturator: Facturator,
    val paymentTypes: List<WalletState.ActiveState>
) : Serializable
