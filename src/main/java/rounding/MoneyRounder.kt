package rounding

import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

/**
 * Rounds money with its strategy: to whole units for currencies without decimals, else to two
 * decimals. Serializable because discounts keep one as a field.
 */
class MoneyRounder(private val strategy: RoundingStrategy) : Serializable {
    fun round(money: MaterialMoney): MaterialMoney {
        val amount = money.getAmountOrZero()
        val rounded = if (money.currency.exponent == MaterialCurrency.Exponent.ZERO) {
            AmountRounder().round(amount)
        } else {
            DoubleRounder(strategy).round(amount)
        }
        return MaterialMoney(rounded, money.currency)
    }

    enum class RoundingType {
        DEFAULT
    }

    companion object {
        /**
         * Every type rounds with the default strategy; currencies without decimals still round to
         * whole units.
         */
        fun create(type: RoundingType): MoneyRounder = when (type) {
            RoundingType.DEFAULT -> MoneyRounder(RoundingStrategy())
        }
    }
}
