/*
 * Discount that subtracts one fixed money amount from a total and can be applied only once.
 */
package com.model.ixvaza.model

class FixedDiscount(id: Int, name: String, val amount: MaterialMoney) :
    MaterialDiscount(id, name) {

    private fun discountAmount(): MaterialMoney = amount

    override fun totalFor(money: MaterialMoney, count: Int): MaterialMoney {
        // Only a single application is allowed; any other count, including zero, throws.
        if (count != 1) {
            throw IllegalArgumentException("Queriendo aplicar una cantidad distinta de 1 de descuentos")
        }
        return money.subtract(discountAmount())
    }

    override fun isSameDiscount(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || FixedDiscount::class.java != other.javaClass) {
            return false
        }
        other as FixedDiscount
        // Id and name are ignored here, so two fixed discounts match whenever their amounts are
        // equal.
        return amount == other.amount
    }

    constructor(amount: MaterialMoney, name: String) : this(0, name, amount)
}
