/*
 * Carries what a gateway transaction needs as one sealed hierarchy: totals, merchant and
 * establishment, ticket, terminal and reference numbers, card extras, account type and application
 * key. Sale, Refund and Cancel pass these through unchanged to the base, and each adds one field
 * of its own. Because the class is sealed, a when over it can cover the three subclasses without
 * an else branch. A TransactionProcessorFactory receives it when creating a processor.
 */
package com.ixvaza.payments.transaction.processor.gateway

import com.ixvaza.cps.model.model.AccountType
import com.ixvaza.payments.transaction.model.AdditionalCardData
import com.ixvaza.payments.transaction.model.gateway.GwEstablishment
import com.ixvaza.payments.transaction.model.gateway.GwMerchant
import com.ixvaza.payments.transaction.model.gateway.GwPaymentPlan
import com.ixvaza.payments.transaction.model.transaction.TransactionTotal

/**
 * fallbackEnabled defaults to false and externalData to null, while accountType is nullable but
 * has no default, so every caller must pass it, even as null.
 */
sealed class GatewayTransactionData(
    val transactionTotal: TransactionTotal,
    val merchant: GwMerchant,
    val establishment: GwEstablishment,
    val ticketNumber: String,
    val terminalId: String,
    val refNumber: String,
    val additionalCardData: AdditionalCardData,
    val fallbackEnabled: Boolean = false,
    val externalData: String? = null,
    val accountType: AccountType?,
    val applicationKey: String
) {


    /**
     * A sale adds the payment plan; the defaulted fallbackEnabled sits before paymentPlan, so a
     * caller that skips it must name the later arguments.
     */
    class Sale(
        transactionTotal: TransactionTotal,
        merchant: GwMerchant,
        establishment: GwEstablishment,
        ticketNumber: String,
        terminalId: String,
        refNumber: String,
        additionalCardData: AdditionalCardData,
        fallbackEnabled: Boolean = false,
        val paymentPlan: GwPaymentPlan,
        externalData: String? = null,
        accountType: AccountType?,
        applicationKey: String
    ) : GatewayTransactionData(
        transactionTotal,
        merchant,
        establishment,
        ticketNumber,
        terminalId,
        refNumber,
        additionalCardData,
        fallbackEnabled,
        externalData,
        accountType,
        applicationKey
    )

    /**
     * A refund carries parentRefNumber alongside its own refNumber.
     */
    class Refund(
        transactionTotal: TransactionTotal,
        merchant: GwMerchant,
        establishment: GwEstablishment,
        ticketNumber: String,
        terminalId: String,
        refNumber: String,
        additionalCardData: AdditionalCardData,
        fallbackEnabled: Boolean = false,
        val parentRefNumber: String,
        externalData: String? = null,
        accountType: AccountType?,
        applicationKey: String
    ) : GatewayTransactionData(
        transactionTotal,
        merchant,
        establishment,
        ticketNumber,
        terminalId,
        refNumber,
        additionalCardData,
        fallbackEnabled,
        externalData,
        accountType,
        applicationKey
    )

    /**
     * Has the same shape as Refund, but is a distinct type, so when branches and is checks can
     * tell a cancel from a refund.
     */
    class Cancel(
        transactionTotal: TransactionTotal,
        merchant: GwMerchant,
        establishment: GwEstablishment,
        ticketNumber: String,
        terminalId: String,
        refNumber: String,
        additionalCardData: AdditionalCardData,
        fallbackEnabled: Boolean = false,
        val parentRefNumber: String,
        externalData: String? = null,
        accountType: AccountType?,
        applicationKey: String
    ) : GatewayTransactionData(
        transactionTotal,
        merchant,
        establishment,
        ticketNumber,
        terminalId,
        refNumber,
        additionalCardData,
        fallbackEnabled,
        externalData,
        accountType,
        applicationKey
    )
}
