/*
 * A navigation direction that carries a sale cart and facturator to an external sale; as a data
 * class, two directions with equal cart and facturator are equal.
 */
package com.ixvaza.payments.methods.model

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialSaleCart
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToExternalSaleNavigationDirection(val saleCart: MaterialSaleCart, val facturator: Facturator) :
    NavigationDirection()
