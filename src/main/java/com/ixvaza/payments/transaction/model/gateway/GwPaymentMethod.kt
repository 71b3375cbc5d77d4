package com.ixvaza.payments.transaction.model.gateway

import com.ixvaza.cps.model.model.AccountType

/**
 * Information obtained from the card using a contact method (e.g. chip reading), a contactless method or obtained from an external e-commerce system where he customer may enter the information.
 */
data class GwPaymentMethod(
    val cardInfo: GwCardInfo,
    val entryMode: GwEntryMode,
    val paymentPlan: GwPaymentPlan?,
    val accountType: AccountType? = null
)
