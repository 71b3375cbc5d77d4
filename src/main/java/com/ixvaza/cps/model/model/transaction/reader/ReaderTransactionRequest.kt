/*
 * Describes what a card reader transaction needs: which read modes are allowed, a timeout, an
 * amount, a transaction type and a card insertion status. Callers can only get an instance through
 * Builder, whose build() checks the required values before calling the private constructor.
 * Equality and hashing compare read modes, timeout, amount and type, and leave out the insertion
 * status.
 */
package com.ixvaza.cps.model.model.transaction.reader

import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.TransactionType

class ReaderTransactionRequest private constructor(
    private val readModes: Set<CardReadMode>,
    val timeout: Long,
    val amount: BigDecimalMoney,
    val transactionType: TransactionType,
    val cardInsertionStatus: CardInsertionStatus
) {
    /**
     * Computed once at construction; this is safe because readModes is an immutable copy made by
     * build().
     */
    val readModesSize = readModes.size

    fun hasReadMode(mode: CardReadMode): Boolean {
        return readModes.contains(mode)
    }

    /**
     * An empty list returns true, because containsAll of nothing holds.
     */
    fun hasReadModes(list: List<CardReadMode>): Boolean {
        return readModes.containsAll(list)
    }

    class Builder {
        /**
         * A set, so calling the same with* method twice adds the mode only once.
         */
        private val readModes = HashSet<CardReadMode>()
        /**
         * Sixty seconds unless withTimeoutInMillis is called; the value is stored unchecked, so
         * zero or negative values are passed through.
         */
        private var timeout = 60000L
        private var amount: BigDecimalMoney? = null
        private var transactionType: TransactionType? = null
        /**
         * Used when withCardInsertionStatus is never called.
         */
        private var cardInsertionStatus = CardInsertionStatus.NotInserted

        fun withChip(): Builder {
            readModes.add(CardReadMode.Chip)
            return this
        }

        fun withNfc(): Builder {
            readModes.add(CardReadMode.Nfc)
            return this
        }

        fun withSwipe(): Builder {
            readModes.add(CardReadMode.Swipe)
            return this
        }

        fun withTimeoutInMillis(timeoutInMillis: Long): Builder {
            timeout = timeoutInMillis
            return this
        }

        fun withAmount(amount: BigDecimalMoney): Builder {
            this.amount = amount
            return this
        }

        fun withTransactionType(transactionType: TransactionType): Builder {
            this.transactionType = transactionType
            return this
        }

        fun withCardInsertionStatus(cardInsertionStatus: CardInsertionStatus): Builder {
            this.cardInsertionStatus = cardInsertionStatus
            return this
        }

        /**
         * Each failed check throws IllegalStateException. For example, a builder with only
         * withChip() and withAmount() fails at the transactionType check.
         */
        fun build(): ReaderTransactionRequest {
            check(readModes.isNotEmpty()) { "At least 1 read mode must be set" }
            check(amount != null) { "An amount must be set" }
            checkNotNull(transactionType)

            // toSet() copies the modes, so later with* calls on this builder do not change a
            // request that has already been built.
            return ReaderTransactionRequest(
                readModes = readModes.toSet(), timeout = timeout, amount = amount!!,
                transactionType = transactionType!!,
                cardInsertionStatus = cardInsertionStatus
            )
        }
    }

    // cardInsertionStatus is not part of equality
    override fun equals(other: Any?): Boolean {
        if (other !is ReaderTransactionRequest) return false

        return this.readModes == other.readModes &&
                this.timeout == other.timeout &&
                this.amount == other.amount &&
                this.transactionType == other.transactionType
    }

    /**
     * Uses the same four fields as equals, so requests that differ only in insertion status get
     * the same hash.
     */
    override fun hashCode(): Int {
        var result = readModes.hashCode()
        result = 31 * result + timeout.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + transactionType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReadModes: ${readModes} \nTimeout: ${timeout} \nAmount: ${amount.getAmount()} \nTxType: $transactionType \nCardIns.Status: $cardInsertionStatus"
    }
}
