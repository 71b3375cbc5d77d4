/*
 * Navigation target to confirm a picture, identified by its URI.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.model

import android.net.Uri
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToConfirmPictureNavigationDirection(val uriPath: Uri) : NavigationDirection()
