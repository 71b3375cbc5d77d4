/*
 * Navigation direction carrying one invoice; data-class equality defers to the invoice's own
 * equals.
 */
package com.ixvaza.featureServicespayment.navigation

import com.ixvaza.featureServicespayment.model.Invoice
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToVoucherNavigationDirection(val invoice: Invoice) : NavigationDirection()
