/*
 * Turns the optional Mastercard settings of TransactionConfigurationMaster into EMV data objects.
 * Each setting has a pair of functions: the ByteArray one encodes the field with asByteArray, and
 * the AsTLV one wraps those bytes in a Tlv2 under the matching EmvTags tag. A null field yields
 * null from both, which lets callers skip settings that were never set.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration

import com.ixvaza.tapOnPhoneSdk.utils.asByteArray
import emv.EmvTags
import emv.Tlv2

/**
 * Extension functions to convert TransactionConfigurationMaster properties to TLV or ByteArray format
 */
fun TransactionConfigurationMaster.getAccountTypeAsTLV(): Tlv2? =
    getAccountTypeByteArray()?.let {
        // The tag is fixed here, and the value is exactly the bytes from getAccountTypeByteArray,
        // so changing the encoding there also changes this TLV.
        Tlv2(EmvTags.ACCOUNT_TYPE, it)
    }

fun TransactionConfigurationMaster.getAccountTypeByteArray(): ByteArray? =
    accountType?.asByteArray()

fun TransactionConfigurationMaster.getBalanceReadAfterACAsTLV(): Tlv2? =
    getBalanceReadAfterACByteArray()?.let {
        Tlv2(EmvTags.BALANCE_READ_AFTER_AC, it)
    }

fun TransactionConfigurationMaster.getBalanceReadAfterACByteArray(): ByteArray? =
    balanceReadAfterAC?.asByteArray()

fun TransactionConfigurationMaster.getBalanceReadBeforeACAsTLV(): Tlv2? =
    getBalanceReadBeforeACByteArray()?.let {
        Tlv2(EmvTags.BALANCE_READ_BEFORE_AC, it)
    }

fun TransactionConfigurationMaster.getBalanceReadBeforeACByteArray(): ByteArray? =
    balanceReadBeforeAC?.asByteArray()

fun TransactionConfigurationMaster.getMerchantCustomDataAsTLV(): Tlv2? =
    getMerchantCustomDataByteArray()?.let {
        Tlv2(EmvTags.MERCHANT_CUSTOM_DATA, it)
    }

fun TransactionConfigurationMaster.getMerchantCustomDataByteArray(): ByteArray? =
    merchantCustomData?.asByteArray()

fun TransactionConfigurationMaster.getTransactionCategoryCodeAsTLV(): Tlv2? =
    getTransactionCategoryCodeByteArray()?.let {
        Tlv2(EmvTags.TRANSACTION_CATEGORY_CODE, it)
    }

fun TransactionConfigurationMaster.getTransactionCategoryCodeByteArray(): ByteArray? =
    transactionCategoryCode?.asByteArray()
