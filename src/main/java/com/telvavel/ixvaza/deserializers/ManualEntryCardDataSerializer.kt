/*
 * Collects manually entered card details into a string map for a DataSerializer. It adds fixed
 * values that mark the request as a card payment with a manual transaction type.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.serializers.dataserializers.DataSerializer

internal class ManualEntryCardDataSerializer(
    private val cardNumber: String,
    private val expiryDate: String,
    private val securityCode: String
) : DataSerializer {

    override fun serialize(): HashMap<String, String> {

        // The three card fields are passed through as given, with no formatting or checks;
        // paymentMethod is always card and transactionType is always manual.
        val hashMap = hashMapOf(
            CARD_NUMBER to cardNumber,
            EXPIRE_DATE to expiryDate,
            SECURITY_CODE to securityCode,
            PAYMENT_METHOD to PAYMENT_METHOD_VALUE,
            TRANSACTION_TYPE to TRANSACTION_TYPE_VALUE
        )

        hashMap.values.removeAll { it == null }

        return hashMap
    }

    private companion object {
        const val PAYMENT_METHOD = "paymentMethod"
        const val PAYMENT_METHOD_VALUE = "card"

        const val TRANSACTION_TYPE = "transactionType"
        const val TRANSACTION_TYPE_VALUE = "manual"

        const val CARD_NUMBER = "cardNumber"
        const val EXPIRE_DATE = "expireDate"
        const val SECURITY_CODE = "securityCode"
    }
}
