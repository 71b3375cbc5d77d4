/*
 * Navigation target for a QR-based sale, carrying login data, the facturator, the QR configuration
 * and the cart; none of these has a default.
 */
package app.sale

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.RalmeVikConfig
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToQRForSaleNavigationDirection(
    val loginData: MaterialLoginData,
    val facturator: Facturator,
    val qrConfig: RalmeVikConfig,
    val saleCart: MaterialSaleCart
) : NavigationDirection()
