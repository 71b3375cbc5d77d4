/*
 * String codes for payment methods, each equal to its own field name.
 */
package model

object PaymentMethodConstants {

    val CASH = "CASH"

    val CARD = "CARD"

    val DEBIT = "DEBIT"

    val PREPAID = "PREPAID"

    val QR = "QR"

    val PAYMENT_WITH_ID = "PAYMENT_WITH_ID"
}
