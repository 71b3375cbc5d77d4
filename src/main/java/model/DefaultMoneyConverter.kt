/*
 * Turns money into strings for both MaterialMoney and CurrencyAmount. The currency variants return
 * the MaterialMoneyHelper text unchanged, while the plain variants reduce that text to digits.
 */
package model

import com.model.ixvaza.model.CurrencyAmount
import com.model.ixvaza.model.MaterialMoney
import money.MoneyConverter2

internal class DefaultMoneyConverter constructor(private val useIntAmounts: Boolean) :
    MoneyConverter2 {

    fun convertToString(money: MaterialMoney): String {
        val moneyString = MaterialMoneyHelper.asString(money)
            .replace("""[^0-9]""".toRegex(), "")
        // Keeps digits only, adds "00" when useIntAmounts is set, then drops leading zeros but
        // keeps the last digit: "12" becomes "1200", and "0" becomes "000" and then "0".
        return (if (useIntAmounts) "${moneyString}00" else moneyString)
            .replace("""^0+(?!$)""".toRegex(), "")
    }

    override fun convertToStringWithCurrency(money: MaterialMoney): String {
        return MaterialMoneyHelper.asString(money)
    }

    fun convertToStringWithCurrency(money: CurrencyAmount): String {
        return MaterialMoneyHelper.asString(money)
    }

    fun convertToString(money: CurrencyAmount): String {
        val moneyString = MaterialMoneyHelper.asString(money)
            .replace("""[^0-9]""".toRegex(), "")
        return (if (useIntAmounts) "${moneyString}00" else moneyString)
            .replace("""^0+(?!$)""".toRegex(), "")
    }
}
