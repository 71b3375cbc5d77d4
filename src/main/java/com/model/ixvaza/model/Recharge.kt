package com.model.ixvaza.model

import java.io.Serializable

/**
 * A phone or card recharge as the history lists it: the company it was bought from, the recharged
 * number and the commission earned.
 */
class Recharge(
    val orderId: String,
    val companyName: String,
    val companyCode: String,
    val companyIcon: String,
    val number: String,
    val commission: Double?,
    val type: String
) : Serializable {

    val description: String
        get() = companyName

    /**
     * The recharge as a single line item, quantity 1, carrying the whole operation total.
     */
    fun getProducts(total: Double): Collection<PaymentDetails> {
        val item = PaymentDetails()
        item.setName(companyName)
        item.setQuantity(1)
        item.setAmount(total)
        item.setRecordId(1)
        return listOf(item)
    }
}
