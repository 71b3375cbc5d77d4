package money

import com.model.ixvaza.model.MaterialMoney

/**
 * Formats an amount for display with its currency symbol. The app binds DefaultMoneyConverter to
 * it in its Koin modules, and the amount binding adapters ask Koin for it.
 */
interface MoneyConverter2 {
    fun convertToStringWithCurrency(money: MaterialMoney): String
}
