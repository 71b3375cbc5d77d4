/*
 * Formats money amounts as text for a fixed locale, either as a currency symbol plus a grouped
 * number or as digits only. The digit-only overloads derive their result from the matching
 * with-currency overload. Any change there to the symbol, grouping or decimals therefore changes
 * them too. Currencies with exponent TWO get exactly two decimals after rounding to cents, and
 * every other exponent gets none.
 */
package com.ixvaza.payments.transaction.core.transaction.converter

import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.MaterialCurrency
import com.ixvaza.cps.model.model.MaterialMoney
import com.ixvaza.cps.model.utils.MoneyConverter
import java.text.NumberFormat
import java.util.Locale

class PaymentsMoneyConverter(
    private val locale: Locale
) : MoneyConverter {
    /**
     * Scales by 100, rounds to the nearest long and scales back, e.g. 3.14159 -> 314.159 -> 314 ->
     * 3.14.
     */
    private fun Double.roundToCents() = (Math.round((this * 100.0)) / 100.0)

    override fun convertToString(money: BigDecimalMoney): String {
        val moneyWithCurrencyTest = convertToStringWithCurrency(money)
        // Removes the symbol, spaces, group and decimal separators and any minus sign, e.g. "$
        // 1,234.50" -> "123450".
        val withoutMoneySymbols = moneyWithCurrencyTest.replace("[^0-9]".toRegex(), "")
        // Strips leading zeros but keeps the last digit: "005" -> "5" and "000" -> "0".
        val withoutLeadingZeros = withoutMoneySymbols.replace("^0+(?!$)".toRegex(), "")

        return withoutLeadingZeros
    }

    override fun convertToString(money: MaterialMoney): String {
        val moneyWithCurrencyTest = convertToStringWithCurrency(money)
        val withoutMoneySymbols = moneyWithCurrencyTest.replace("[^0-9]".toRegex(), "")
        val withoutLeadingZeros = withoutMoneySymbols.replace("^0+(?!$)".toRegex(), "")

        return withoutLeadingZeros
    }

    override fun convertToStringWithCurrency(money: BigDecimalMoney): String {
        val currency = money.currency
        val currencyTag = currency.symbol
        val showDecimals = currency.exponent == MaterialCurrency.Exponent.TWO
        // A new instance is obtained on each call, so the fraction settings below apply only to
        // this call.
        val numberFormat = NumberFormat.getInstance(locale)
        numberFormat.isGroupingUsed = true
        val sValue = if (showDecimals) {
            numberFormat.maximumFractionDigits = 2
            numberFormat.minimumFractionDigits = 2
            numberFormat.format(money.getAmount().roundToCents())
        } else {
            numberFormat.isParseIntegerOnly = true
            numberFormat.maximumFractionDigits = 0
            numberFormat.format(money.getAmount())
        }

        // The symbol is trimmed of surrounding characters at or below space, then joined to the
        // value with a single space.
        return StringBuilder()
            .append(currencyTag.trim { it <= ' ' })
            .append(" ")
            .append(sValue)
            .toString()
    }

    /**
     * Same steps as the BigDecimalMoney overload, reading amount directly.
     */
    override fun convertToStringWithCurrency(money: MaterialMoney): String {
        val currency = money.currency
        val currencyTag = currency.symbol
        val showDecimals = currency.exponent == MaterialCurrency.Exponent.TWO
        val numberFormat = NumberFormat.getInstance(locale)
        numberFormat.isGroupingUsed = true
        val sValue = if (showDecimals) {
            numberFormat.maximumFractionDigits = 2
            numberFormat.minimumFractionDigits = 2
            numberFormat.format(money.amount.roundToCents())
        } else {
            numberFormat.isParseIntegerOnly = true
            numberFormat.maximumFractionDigits = 0
            numberFormat.format(money.amount)
        }

        return StringBuilder()
            .append(currencyTag.trim { it <= ' ' })
            .append(" ")
            .append(sValue)
            .toString()
    }
}
