/*
 * Holds a QR payment result with a status, merchant, idDebin and a nullable movement id, plus one
 * status check for each of the three outcomes.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.model

import java.io.Serializable

data class QRPaymentResponse(
    val status: STATUS,
    val id: Int,
    val merchantName: String,
    val idDebin: String,
    val idMovement: Int?,
) : Serializable {

    enum class STATUS {
        COMPLETED, PENDING, ERROR;

        fun isCompleted(): Boolean {
            return this == COMPLETED
        }

        fun isError(): Boolean {
            return this == ERROR;
        }

        fun isPending(): Boolean {
            return this == PENDING;
        }
    }
}
