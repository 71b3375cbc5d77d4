/*
 * Converts a TransactionConfiguration into raw bytes and Tlv2 values keyed by EmvTags constants.
 * Each As-Tlv function calls its byte-array partner and wraps the result. Where those bytes can be
 * null, the TLV is null as well, so callers can leave absent fields out.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.transaction

import com.sylatix.terminalsdk.objects.TransactionType
import com.ixvaza.tapOnPhoneSdk.utils.asByteArray
import org.apache.commons.lang3.StringUtils
import emv.EmvTags
import emv.Tlv2

fun TransactionConfiguration.getAmountAsByteArray(): ByteArray? =
    amountAuthorized.getAsByteArray()

fun TransactionConfiguration.getAmountAsTlv(): Tlv2? =
    getAmountAsByteArray()?.let { Tlv2(EmvTags.AMOUNT_AUTHORIZED, it) }


fun TransactionConfiguration.getAmountOtherAsTLV(): Tlv2? =
    amountOther.getAsByteArray()?.let { Tlv2(EmvTags.AMOUNT_OTHER, it) }


/**
 * Left-pads to four characters before conversion, so "978" becomes "0978"; a code already four or
 * more characters long is passed on unpadded.
 */
fun TransactionConfiguration.getCurrencyCodeAsByteArray(): ByteArray =
    StringUtils.leftPad(currencyCode, 4, "0").asByteArray()


fun TransactionConfiguration.getCurrencyCodeAsTlv(): Tlv2 =
    Tlv2(EmvTags.TRANSACTION_CURRENCY_CODE, getCurrencyCodeAsByteArray())


/**
 * Pads to two characters, so an exponent of "2" becomes "02" before conversion.
 */
fun TransactionConfiguration.getCurrencyCodeExponentAsByteArray(): ByteArray =
    StringUtils.leftPad(currencyCodeExponent, 2, "0").asByteArray()


fun TransactionConfiguration.getCurrencyCodeExponentAsTlv(): Tlv2 =
    Tlv2(EmvTags.TRANSACTION_CURRENCY_EXPONENT, getCurrencyCodeExponentAsByteArray())


/**
 * Maps each Type to the library's TransactionType code rather than to Type.value, keeping only the
 * low byte of intCode. CASH maps to the unattended-cash code, and ABSENT gives null, so no type
 * TLV is built.
 */
fun TransactionConfiguration.getTransactionTypeAsByteArray(): ByteArray? =
    when (type) {
        TransactionConfiguration.Type.PURCHASE -> TransactionType.TRANSACTION_TYPE_PURCHASE.intCode.toByte()
        TransactionConfiguration.Type.REFUND -> TransactionType.TRANSACTION_TYPE_REFUND.intCode.toByte()
        TransactionConfiguration.Type.PURCHASE_WITH_CASHBACK -> TransactionType.TRANSACTION_TYPE_PURCHASE_WITH_CASHBACK.intCode.toByte()
        TransactionConfiguration.Type.CASH_DISBURSEMENT -> TransactionType.TRANSACTION_TYPE_CASH_DISBURSEMENT.intCode.toByte()
        TransactionConfiguration.Type.CASH -> TransactionType.TRANSACTION_TYPE_UNATTENDED_CASH.intCode.toByte()
        TransactionConfiguration.Type.ABSENT -> null
    }?.let { tag ->
        byteArrayOf(tag)
    }


fun TransactionConfiguration.getTransactionTypeAsTlv(): Tlv2? =
    getTransactionTypeAsByteArray()?.let { Tlv2(EmvTags.TRANSACTION_TYPE, it) }
