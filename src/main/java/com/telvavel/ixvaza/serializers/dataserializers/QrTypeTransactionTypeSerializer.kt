/*
 * Produces a fixed two-entry map that marks the payment as QR, with transactionType and
 * paymentMethod set to the same QR constant.
 */
package com.telvavel.ixvaza.serializers.dataserializers

import com.model.ixvaza.model.IxvazaConstants
import java.util.HashMap

internal class QrTypeTransactionTypeSerializer: DataSerializer {

    override fun serialize(): HashMap<String, String> {
        return hashMapOf(
            "transactionType" to IxvazaConstants.TRANSACTION_TYPE_QR,
            "paymentMethod" to IxvazaConstants.TRANSACTION_TYPE_QR
        )
    }
}
