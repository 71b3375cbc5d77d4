/*
 * Holds fixed transaction settings that are built through TransactionConfigurationBuilder. Callers
 * set the builder's mutable fields, then call build(). build() checks that the time zone was set
 * and passes the builder to the private constructor, which copies every field.
 */
package app.config

import com.model.ixvaza.model.AccountType2
import com.model.ixvaza.model.CardBrand2
import com.model.ixvaza.model.MaterialCurrency
import reader.info.CardInsertionMode
import java.util.TimeZone

class TransactionConfiguration2 private constructor(
    val timeZone: TimeZone,
    val readerTimeoutMillis: Long,
    val cardInsertionStatus: CardInsertionMode,
    val accountType: AccountType2,
    val switchTransactionToQrEnabled: Boolean,
    val forceSwipeBrands: Set<CardBrand2>,
    val currencyExponent: MaterialCurrency.Exponent,
    val debitMultipleAccounts: Boolean,
    val useReaderCvmVerdict: Boolean
) {
    /**
     * Copies each builder field in constructor order. Reading timeZone here before it is set would
     * throw, which build() rules out.
     */
    private constructor(builder: TransactionConfigurationBuilder): this (
        builder.timeZone,
        builder.readerTimeoutMillis,
        builder.cardInsertionStatus,
        builder.accountType,
        builder.switchTransactionToQrEnabled,
        builder.forceSwipeBrands,
        builder.currencyExponent,
        builder.debitMultipleAccounts,
        builder.useReaderCvmVerdict
    )

    /**
     * Empty, but gives the type a Companion receiver for extension functions.
     */
    companion object {}

    class TransactionConfigurationBuilder {
        lateinit var timeZone: TimeZone
        /**
         * The default of 60000 ms is 60 seconds.
         */
        var readerTimeoutMillis: Long = 60000
        var cardInsertionStatus: CardInsertionMode = CardInsertionMode.NotInserted
        var accountType: AccountType2 = AccountType2.NONE
        var switchTransactionToQrEnabled = true
        var forceSwipeBrands: Set<CardBrand2> = emptySet()
        var currencyExponent: MaterialCurrency.Exponent = MaterialCurrency.Exponent.TWO
        var debitMultipleAccounts = false
        var useReaderCvmVerdict = true

        fun build(): TransactionConfiguration2 {
            // timeZone has no default, so build() throws IllegalArgumentException until it is
            // assigned.
            if (!::timeZone.isInitialized)
                throw IllegalArgumentException("TimeZone must be initialized. Define it on TransactionConfiguration.")
            return TransactionConfiguration2(this)
        }
    }
}
