/*
 * Navigation direction to payment that carries the login data, the Facturator and the sale cart as
 * read-only properties. As a data class, two directions holding equal values compare equal.
 */
package com.ixvaza.features.sale.model.navigationDirections

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToPaymentNavigationDirection(
    val loginData: MaterialLoginData,
    val facturator: Facturator,
    val cart: MaterialSaleCart,
) : NavigationDirection()
