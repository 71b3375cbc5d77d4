/*
 * Navigation direction that carries the ContinueTellaRexAction posted by onDismissAfterSuccess.
 */
package com.ixvaza.features.bankAccountSetupPublic.viewmodel

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class CompleteTellaRexDirection(val action: ContinueTellaRexAction) : NavigationDirection()
