/*
 * Holds a minimum and a maximum cashback amount as doubles, with value equality, a hash built from
 * both, and a readable string, each written out by hand.
 */
package com.model.ixvaza.model

import java.io.Serializable

class CashbackConfig(
    val minAmount: Double,
    val maxAmount: Double
): Serializable {

    /**
     * Two configs are equal only when both bounds match; an object of any other type is never
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashbackConfig) return false

        if (minAmount != other.minAmount) return false
        if (maxAmount != other.maxAmount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minAmount.hashCode()
        // The multiplier by 31 keeps the order of the bounds in the hash, so (1.0, 5.0) and (5.0,
        // 1.0) usually hash differently.
        result = 31 * result + maxAmount.hashCode()
        return result
    }

    override fun toString(): String {
        return "CashbackConfig(minAmount=$minAmount, maxAmount=$maxAmount)"
    }
}
