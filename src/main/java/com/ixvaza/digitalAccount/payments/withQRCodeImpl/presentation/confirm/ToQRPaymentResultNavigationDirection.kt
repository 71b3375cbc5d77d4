/*
 * Carries the confirmed payment data together with the service response, as the direction used to
 * navigate to the payment result.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToQRPaymentResultNavigationDirection(
    val qrPaymentData: QRPaymentData,
    val qrPaymentResponse: QRPaymentResponse
) : NavigationDirection()
