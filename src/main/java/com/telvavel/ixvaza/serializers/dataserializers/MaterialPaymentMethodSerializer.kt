/*
 * Turns the chosen installment option into an installmentId entry.
 */
package com.telvavel.ixvaza.serializers.dataserializers

import fees.AmountWithInterestInstallment
import fees.Installment2 as Installment
import fees.TaggedInstallment
import java.util.HashMap

internal class MaterialPaymentMethodSerializer(private val paymentOption: Installment): DataSerializer {
        override fun serialize() = HashMap<String, String>().also {
            // Only TaggedInstallment and AmountWithInterestInstallment contribute an
            // installmentId. Any other option yields an empty map.
            when (paymentOption) {
                is TaggedInstallment -> it["installmentId"] = paymentOption.installmentId.toString()
                is AmountWithInterestInstallment -> it["installmentId"] = paymentOption.installmentId.toString()
                else -> {}
            }
        }
}
