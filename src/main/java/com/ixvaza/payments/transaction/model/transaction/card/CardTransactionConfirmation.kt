/*
 * Sealed set of confirmations sent after a card sale, cancel or refund, so a when expression over
 * it can cover exactly three cases. The base class holds what every kind needs: merchant,
 * establishment, ticket and terminal ids, reference number, card data, auth token, time zone,
 * fallback flag, optional external data and account type, and the application key. Each subclass
 * forwards these unchanged and adds its own fields. The base implements Serializable, so every
 * subclass inherits it and any object stored in it must be serializable too.
 */
package com.ixvaza.payments.transaction.model.transaction.card

import com.ixvaza.cps.apiclient.core.AuthToken
import com.ixvaza.cps.model.model.AccountType
import com.ixvaza.payments.transaction.model.AdditionalCardData
import com.ixvaza.payments.transaction.model.gateway.GwEstablishment
import com.ixvaza.payments.transaction.model.gateway.GwMerchant
import java.io.Serializable
import java.math.BigDecimal
import java.util.TimeZone

sealed class CardTransactionConfirmation(
    val merchant: GwMerchant,
    val establishment: GwEstablishment,
    val ticketNumber: String,
    val terminalId: String,
    val refNumber: String,
    val additionalCardData: AdditionalCardData,
    val authToken: AuthToken,
    val timeZone: TimeZone,
    val isFallback: Boolean = false,
    val externalData: String? = null,
    val accountType: AccountType? = null,
    val applicationKey: String
) : Serializable {

    /**
     * Adds installment count (defaults to 1), an optional payment plan and an optional updated
     * amount. Its fallbackEnabled argument becomes the base isFallback.
     */
    class Sale(
        merchant: GwMerchant,
        establishment: GwEstablishment,
        ticketNumber: String,
        terminalId: String,
        fallbackEnabled: Boolean,
        refNumber: String,
        additionalCardData: AdditionalCardData,
        timeZone: TimeZone,
        authToken: AuthToken,
        val installments: Int = 1,
        val paymentPlan: String? = null,
        externalData: String? = null,
        val updatedAmount: BigDecimal? = null,
        accountType : AccountType? = null,
        applicationKey: String
    ) : CardTransactionConfirmation(
        merchant,
        establishment,
        ticketNumber,
        terminalId,
        refNumber,
        additionalCardData,
        authToken,
        timeZone,
        fallbackEnabled,
        externalData,
        accountType,
        applicationKey
    )

    /**
     * Adds parentRefNumber, the reference of the transaction being cancelled. Its parameters come
     * in a different order than Refund's (parentRefNumber before timeZone), so named arguments
     * avoid mix-ups.
     */
    class Cancel(
        merchant: GwMerchant,
        establishment: GwEstablishment,
        ticketNumber: String,
        terminalId: String,
        fallbackEnabled: Boolean,
        refNumber: String,
        additionalCardData: AdditionalCardData,
        val parentRefNumber: String,
        authToken: AuthToken,
        timeZone: TimeZone,
        externalData: String? = null,
        accountType: AccountType? = null,
        applicationKey: String
    ) : CardTransactionConfirmation(
        merchant,
        establishment,
        ticketNumber,
        terminalId,
        refNumber,
        additionalCardData,
        authToken,
        timeZone,
        fallbackEnabled,
        externalData,
        accountType,
        applicationKey
    )

    /**
     * Adds parentRefNumber, the reference of the original transaction, and unlike Cancel takes
     * timeZone before it. It is the only subclass that overrides toString.
     */
    class Refund(
        merchant: GwMerchant,
        establishment: GwEstablishment,
        ticketNumber: String,
        terminalId: String,
        fallbackEnabled: Boolean,
        refNumber: String,
        additionalCardData: AdditionalCardData,
        timeZone: TimeZone,
        val parentRefNumber: String,
        authToken: AuthToken,
        externalData: String? = null,
        accountType : AccountType? = null,
        applicationKey: String
    ) : CardTransactionConfirmation(
        merchant,
        establishment,
        ticketNumber,
        terminalId,
        refNumber,
        additionalCardData,
        authToken,
        timeZone,
        fallbackEnabled,
        externalData,
        accountType,
        applicationKey
    ) {
        // Prints only merchant, establishment and ticketNumber, for example
        // "Refund(merchant=M,establishment=E,ticketNumber=42 )". No comma precedes the closing
        // part, and all other fields are left out.
        override fun toString(): String {
            return "${Refund::class.simpleName}(" +
                    "merchant=$merchant," +
                    "establishment=$establishment," +
                    "ticketNumber=$ticketNumber" +
                    " )"
        }
    }
}
