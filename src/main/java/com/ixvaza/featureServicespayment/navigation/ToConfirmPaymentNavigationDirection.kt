/*
 * Navigation direction bundling an agreement id, a service and its detail; as a data class, equal
 * fields give equal directions.
 */
package com.ixvaza.featureServicespayment.navigation

import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceDetail
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToConfirmPaymentNavigationDirection(
    val agreementId: String,
    val service: Service,
    val serviceDetail: ServiceDetail,
) : NavigationDirection()
