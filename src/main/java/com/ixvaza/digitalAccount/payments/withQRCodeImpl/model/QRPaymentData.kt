/*
 * Describes a QR payment whose amount starts at a default and changes only through updateAmount.
 * That method checks, in order, that input is open, then the minimum, then the maximum, and throws
 * a distinct exception at the first failed check.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.model

import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

data class QRPaymentData(
    val id: Int,
    val type: Type,
    val merchantName: String,
    val payment: QRPaymentAmount
) : Serializable {

    enum class Type {
        STATIC,
        DYNAMIC;
    }

    data class QRPaymentAmount(
        private val mStatus: STATUS,
        private val mDefaultAmount: MaterialMoney,
        val minAmount: MaterialMoney,
        val maxAmount: MaterialMoney?,
    ) : Serializable {

        enum class STATUS {
            OPEN_AMOUNT,
            CLOSED_AMOUNT
        }

        /**
         * This is not a constructor property, so equals, hashCode and copy ignore it, and a copy
         * starts again at mDefaultAmount.
         */
        private var currentAmount: MaterialMoney = mDefaultAmount

        val amount get(): MaterialMoney = currentAmount

        fun isInputAvailable(): Boolean = mStatus == STATUS.OPEN_AMOUNT

        fun isValidMaxAmount(newAmount: MaterialMoney): Boolean {
            // A null maxAmount means there is no upper limit, and an amount equal to the limit
            // passes.
            return maxAmount == null || newAmount <= maxAmount
        }

        fun isValidMinAmount(newAmount: MaterialMoney) = newAmount >= minAmount

        @Throws(
            InvalidMinimalAmountExceptions::class,
            InvalidMaxAmountExceptions::class,
            InputAmountNotAvailableException::class
        )
        fun updateAmount(newAmount: MaterialMoney) {
            if (!isInputAvailable()) throw InputAmountNotAvailableException()
            if (!isValidMinAmount(newAmount)) throw InvalidMinimalAmountExceptions()
            if (!isValidMaxAmount(newAmount)) throw InvalidMaxAmountExceptions()
            currentAmount = newAmount
        }
    }
}
