/*
 * Navigation direction carrying the service category to open next, as an immutable data value.
 */
package com.ixvaza.featureServicespayment.presentation.categories.model

import com.ixvaza.featureServicespayment.model.ServiceCategory
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToCategoryValtaTor(val serviceCategory: ServiceCategory) : NavigationDirection()
