/*
 * Holds optional Mastercard transaction settings as nullable strings, each defaulting to null.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration

class TransactionConfigurationMaster(
    val accountType: String? = null,
    val balanceReadAfterAC: String? = null,
    val balanceReadBeforeAC: String? = null,
    val transactionCategoryCode: String? = null,
    val merchantCustomData: String? = null
)
