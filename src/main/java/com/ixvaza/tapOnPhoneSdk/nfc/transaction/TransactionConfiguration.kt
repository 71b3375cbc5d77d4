/*
 * Holds the inputs for one contactless transaction: the authorized and other amounts, the currency
 * code and exponent as strings, a transaction type, and an optional brand-specific configuration
 * that the extension functions draw on.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.transaction

import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration.TransactionConfigurationMaster

open class TransactionConfiguration(
    val amountAuthorized: TransactionAmount,
    val amountOther: TransactionAmount = TransactionAmount.Absent,
    val currencyCode: String,
    val currencyCodeExponent: String,
    val type: Type,
    val masterCardTransactionConfiguration: TransactionConfigurationMaster?,
) {
    enum class Type(val value: String) {
        PURCHASE("00"),
        REFUND("20"),
        PURCHASE_WITH_CASHBACK("09"),
        CASH_DISBURSEMENT("17"),
        CASH("01"),
        ABSENT("")
    }
}
