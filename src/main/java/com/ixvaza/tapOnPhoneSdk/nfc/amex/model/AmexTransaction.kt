/*
 * Describes an Amex transaction in one of two shapes: `Full` without an AID, or `WithAid` carrying
 * one. Both shapes share the same common fields. `Builder` collects values through chained
 * setters, and `build()` validates them and picks the subtype according to whether an AID was set.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.amex.model

import com.ixvaza.tapOnPhoneSdk.nfc.random.UnpredictableBytesGenerator
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionAmount
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration
import java.util.Date

/**
 * Being sealed, only `Full` and `WithAid` can extend this class, so a `when` over the type needs
 * no else branch.
 */
sealed class AmexTransaction(
    val transactionType: TransactionConfiguration.Type,
    val transactionDate: Date,
    val transactionCurrencyCode: String,
    val unpredictableBytesGenerator: UnpredictableBytesGenerator,
    val amountAuthorized: TransactionAmount,
    val amountOther : TransactionAmount,
    val isRestarted: Boolean
) {
    /**
     * Passes every argument unchanged to the base class; its only difference from `WithAid` is the
     * absence of `aid`.
     */
    class Full(
        transactionType: TransactionConfiguration.Type,
        transactionDate: Date,
        transactionCurrencyCode: String,
        unpredictableBytesGenerator: UnpredictableBytesGenerator,
        amountAuthorized: TransactionAmount,
        amountOther: TransactionAmount,
        isRestarted: Boolean
    ): AmexTransaction(transactionType, transactionDate, transactionCurrencyCode, unpredictableBytesGenerator, amountAuthorized, amountOther, isRestarted = isRestarted)
   /**
    * Adds `aid` as its own property on top of the shared fields.
    */
   class WithAid(
        transactionType: TransactionConfiguration.Type,
        transactionDate: Date,
        transactionCurrencyCode: String,
        unpredictableBytesGenerator: UnpredictableBytesGenerator,
        amountAuthorized: TransactionAmount,
        amountOther: TransactionAmount,
        val aid : String, isRestarted: Boolean): AmexTransaction(transactionType, transactionDate, transactionCurrencyCode, unpredictableBytesGenerator, amountAuthorized, amountOther, isRestarted = isRestarted)

    /**
     * Each setter returns the same builder via `apply`, so calls chain, and a repeated call
     * overwrites the earlier value.
     */
    class Builder {
        private var transactionType: TransactionConfiguration.Type? = null
        private var transactionDate: Date? = null
        private var transactionCurrencyCode: String? = null
        private var unpredictableBytesGenerator: UnpredictableBytesGenerator? = null
        private var amountAuthorized: TransactionAmount? = null
        private var amountOther: TransactionAmount? = null
        private var aid: String? = null

        /**
         * Unlike the other fields, this has a default of false, so `build()` never requires it to
         * be set.
         */
        private var restarted: Boolean = false
        fun transactionType(type: TransactionConfiguration.Type) = apply { this.transactionType = type }
        fun transactionDate(date: Date) = apply { this.transactionDate = date }
        fun transactionCurrencyCode(code: String) = apply { this.transactionCurrencyCode = code }
        fun unpredictableNumberGenerator(generator: UnpredictableBytesGenerator) =
            apply { this.unpredictableBytesGenerator = generator }
        fun amountAuthorized(amount: TransactionAmount) = apply { this.amountAuthorized = amount }
        fun amountOther(amount: TransactionAmount) = apply { this.amountOther = amount }
        fun aid(aid: String) = apply { this.aid = aid }
        fun isRestarted(isRestarted: Boolean) = apply { this.restarted = isRestarted }
        /**
         * Any unset required field makes `requireNotNull` throw `IllegalArgumentException`, and so
         * does an `ABSENT` type.
         */
        fun build(): AmexTransaction {
            val transactionType =
                requireNotNull(this.transactionType)
            // This check runs before the other fields are checked, so an `ABSENT` type fails first
            // even when other fields are also missing.
            require(transactionType != TransactionConfiguration.Type.ABSENT) { "TransactionType cannot be ABSENT" }
            // `aid` decides the subtype: null yields `Full`, and any value, even an empty string,
            // yields `WithAid`.
            return if(aid == null) Full(transactionType,
                requireNotNull(this.transactionDate),
                requireNotNull(this.transactionCurrencyCode),
                requireNotNull(this.unpredictableBytesGenerator),
                requireNotNull(this.amountAuthorized),
                requireNotNull(this.amountOther),
                restarted
            ) else WithAid(
                transactionType,
                requireNotNull(this.transactionDate),
                requireNotNull(this.transactionCurrencyCode),
                requireNotNull(this.unpredictableBytesGenerator),
                requireNotNull(this.amountAuthorized),
                requireNotNull(this.amountOther),
                requireNotNull(this.aid),
                restarted)
        }
    }
}
