/*
 * Holds ISO 4217 numeric and alphabetic codes; fromNumeric keeps the numeric text as given,
 * leading zeros included, and looks up the alphabetic code by its integer value.
 */
package com.ixvaza.cps.model.model

import com.neovisionaries.i18n.CurrencyCode
import java.io.Serializable

data class ISO4217Code(val numeric: String, val alphabetic: String): Serializable {

    companion object {
        fun fromNumeric(numericCode: String): ISO4217Code {
            val numeric = numericCode.toInt()
            val currency = CurrencyCode.getByCode(numeric)
            return ISO4217Code(numericCode, currency.currency.currencyCode)
        }
    }

}
