/*
 * Fills the inherited paymentData map from a TransactionConfiguration once, during construction.
 * The init block clears the map, adds the general transaction entries and then the optional
 * Mastercard entries, and logs the result. Every entry goes through addTlv, which keys it by the
 * tag as an Int and stores the value bytes as a string. Entries whose getter returns null are left
 * out.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.model

import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration.getAccountTypeAsTLV
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration.getBalanceReadAfterACAsTLV
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration.getBalanceReadBeforeACAsTLV
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration.getMerchantCustomDataAsTLV
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration.getTransactionCategoryCodeAsTLV
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.getAmountAsTlv
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.getAmountOtherAsTLV
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.getCurrencyCodeAsTlv
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.getCurrencyCodeExponentAsTlv
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.getTransactionTypeAsTlv
import com.ixvaza.tapOnPhoneSdk.utils.asInt
import com.ixvaza.tapOnPhoneSdk.utils.bytesToStringNoSpace
import com.ixvaza.tapOnPhoneSdk.utils.tlv.toTlvString
import com.sylatix.terminalsdk.objects.PaymentData
import emv.Tlv2

/**
 * MasterCard-specific payment data implementation that extends PaymentData
 * and adds payment information in TLV format
 */
class MasterCardPaymentData(
    transactionConfiguration: TransactionConfiguration,
    private val mLogger: Logger = LoggerStub()
) : PaymentData() {

    /**
     * The configuration is only read here and is not kept as a property, so later changes to it do
     * not reach this object.
     */
    init {
        // Clear any existing payment data
        paymentData.clear()

        // Add payment data TLVs based on transaction configuration
        transactionConfiguration.getAmountAsTlv()?.let { addTlv(it) }
        transactionConfiguration.getAmountOtherAsTLV()?.let { addTlv(it) }
        // The currency code and exponent getters return a non-null Tlv2, so these two entries are
        // present in every instance, unlike the amounts and the transaction type.
        addTlv(transactionConfiguration.getCurrencyCodeAsTlv())
        addTlv(transactionConfiguration.getCurrencyCodeExponentAsTlv())
        transactionConfiguration.getTransactionTypeAsTlv()?.let { addTlv(it) }
        
        // Add MasterCard-specific configurations
        transactionConfiguration.masterCardTransactionConfiguration?.getAccountTypeAsTLV()?.let { addTlv(it) }
        // If masterCardTransactionConfiguration is null, each of these safe-call chains ends in
        // null and none of the Mastercard entries is added.
        transactionConfiguration.masterCardTransactionConfiguration?.getMerchantCustomDataAsTLV()?.let { addTlv(it) }
        transactionConfiguration.masterCardTransactionConfiguration?.getBalanceReadBeforeACAsTLV()?.let { addTlv(it) }
        transactionConfiguration.masterCardTransactionConfiguration?.getBalanceReadAfterACAsTLV()?.let { addTlv(it) }
        transactionConfiguration.masterCardTransactionConfiguration?.getTransactionCategoryCodeAsTLV()?.let { addTlv(it) }

        mLogger.log("MASTERCARD PaymentData", "paymentdata: $paymentData")
    }

    fun addTlv(tlv: Tlv2) {
        mLogger.log("MASTERCARD PaymentData", "addTlv: ${tlv.toTlvString()}")

        // Only the tag and the value are stored; the TLV's length is not kept in the map.
        paymentData.put(
            tlv.tagBytes.asInt(),
            tlv.valueBytes.bytesToStringNoSpace(),
        )
    }
}
