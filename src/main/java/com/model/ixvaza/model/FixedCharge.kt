/*
 * A charge that returns the same stored amount for every sale, whatever amount it is given.
 */
package com.model.ixvaza.model

class FixedCharge(private val amount: MaterialMoney) : Charge {
    override val code: String
        get() = throw IllegalArgumentException()

    override fun calculateCharge(saleAmount: MaterialMoney): MaterialMoney {
        return this.amount
    }
}
