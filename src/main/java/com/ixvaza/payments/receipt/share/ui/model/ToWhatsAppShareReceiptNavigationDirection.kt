/*
 * Carries the full phone number and the receipt to share into WhatsApp navigation.
 */
package com.ixvaza.payments.receipt.share.ui.model

import com.ixvaza.payments.receipt.share.model.ShareableReceipt

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class ToWhatsAppShareReceiptNavigationDirection(
    val phoneNumber: String,
    val shareableReceipt: ShareableReceipt
) : NavigationDirection()
