/*
 * Navigation direction carrying the single service to move to, compared by value.
 */
package com.ixvaza.featureServicespayment.presentation.categories.model

import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToServiceNavigation(val service: Service) : NavigationDirection()
