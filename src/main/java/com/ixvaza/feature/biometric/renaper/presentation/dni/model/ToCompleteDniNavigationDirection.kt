/*
 * Navigation target for completing DNI data, carrying both card photo URIs and optional DNI data,
 * each of which may be null.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.model

import android.net.Uri
import com.model.ixvaza.model.account.identification.DniData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToCompleteDniNavigationDirection(
    val frontPhotoUri: Uri?,
    val backPhotoUri: Uri?,
    val dniData: DniData?
) : NavigationDirection()
