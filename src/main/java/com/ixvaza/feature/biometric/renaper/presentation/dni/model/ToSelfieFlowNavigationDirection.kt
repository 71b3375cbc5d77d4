/*
 * Navigation target into the selfie flow, carrying the DNI data that was submitted.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.model

import com.model.ixvaza.model.account.identification.DniData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToSelfieFlowNavigationDirection(val dniData: DniData) : NavigationDirection()
