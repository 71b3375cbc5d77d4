/*
 * Describes one card-reading request: the allowed read modes, timeout, amount, transaction type
 * and card insertion status. Instances come only from the nested Builder. Its build checks the
 * required values and hands over a copy of its mode set, so a request's modes stay fixed
 * afterward. equals and hashCode use the same four fields and both leave out cardInsertionStatus,
 * so they stay consistent with each other.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.TransactionType
import com.ixvaza.cps.model.model.transaction.reader.CardInsertionStatus

class ReaderTransactionRequest private constructor(
    private val readModes: Set<CardReadMode>,
    val timeout: Long,
    val amount: BigDecimalMoney,
    val transactionType: TransactionType,
    val cardInsertionStatus: CardInsertionStatus
) {

    /**
     * Computed once at construction from the request's own mode set.
     */
    val readModesSize = readModes.size
    override fun equals(other: Any?): Boolean {
        return if (other !is ReaderTransactionRequest) false
        else {
            this.readModes == other.readModes
                    && this.timeout == other.timeout
                    && this.amount == other.amount
                    && this.transactionType == other.transactionType
        }
    }

    override fun hashCode(): Int {
        var result = readModes.hashCode()
        result = 31 * result + timeout.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + transactionType.hashCode()
        return result
    }

    fun hasReadMode(mode: CardReadMode): Boolean = readModes.contains(mode)
    /**
     * Uses containsAll, so an empty list yields true.
     */
    fun hasReadModes(list: List<CardReadMode>): Boolean = this.readModes.containsAll(list)

    override fun toString(): String {
        return "ReadModes: $readModes \nTimeout: $timeout \nAmount: ${amount.getAmount()} \nTxType: $transactionType \nCardIns.Status: $cardInsertionStatus"
    }

    class Builder {
        /**
         * A HashSet, so calling withChip twice still records Chip only once.
         */
        private val readModes = HashSet<CardReadMode>()
        /**
         * Timeout used when withTimeoutInMillis is never called: 60000 ms.
         */
        private var timeout: Long = 60000L
        private var amount: BigDecimalMoney? = null
        private var transactionType: TransactionType? = null
        private var cardInsertionStatus: CardInsertionStatus = CardInsertionStatus.NotInserted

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

        fun build(): ReaderTransactionRequest {
            // Checks run in order: empty modes fail first, then a missing amount, then a missing
            // transaction type. Each throws IllegalStateException, but only the first two carry a
            // custom message.
            if (readModes.isEmpty()) error("At least 1 read mode must be set")
            // toSet() builds a new set, so reusing the builder afterwards does not alter this
            // request.
            return ReaderTransactionRequest(
                readModes.toSet(),
                timeout,
                amount?.let { it } ?: error("An amount must be set"),
                checkNotNull(transactionType),
                cardInsertionStatus
            )
        }
    }
}
