/*
 * Holds three flags choosing which security step to navigate to next.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm

class ToSecurityMethodNavigationDirection(
    val navigateToOtp: Boolean,
    val navigateToEnableBiometric: Boolean,
    val navigateToBiometricAuth: Boolean,
)
