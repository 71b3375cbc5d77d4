/*
 * Pairs a currency's numeric and alphabetic ISO 4217 codes. fromNumericCode fills the alphabetic
 * code by looking up the numeric one.
 */
package com.model.ixvaza.model

import com.neovisionaries.i18n.CurrencyCode
import java.io.Serializable

data class ISO4217Code(val numeric: String, val alphabetic: String) : Serializable {
    companion object {
        fun fromNumericCode(numericCode: String):ISO4217Code {
            // Non-numeric input throws NumberFormatException from toInt. For "036", the lookup
            // uses 36, but numeric keeps "036".
            val currency = CurrencyCode.getByCode(numericCode.toInt()).currency
            val alphaCode = currency.currencyCode
            return ISO4217Code(numericCode , alphaCode)
        }
    }
}
