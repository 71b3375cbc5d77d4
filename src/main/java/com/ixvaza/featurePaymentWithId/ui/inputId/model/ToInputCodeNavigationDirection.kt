/*
 * Navigation target for the code-input step, carrying the document number and the reference
 * number.
 */
package com.ixvaza.featurePaymentWithId.ui.inputId.model

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToInputCodeNavigationDirection(
        val documentNumber: String,
        val referenceNumber: String
) : NavigationDirection()
