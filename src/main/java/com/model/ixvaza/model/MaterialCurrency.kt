/*
 * Describes a currency by ISO 4217 code, symbol, two names, exchange rate and decimal exponent;
 * every constructor funnels into the primary one, whose init check rejects any code whose numeric
 * form isn't three characters.
 */
package com.model.ixvaza.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class MaterialCurrency @JvmOverloads constructor(val isoCode: ISO4217Code, val symbol: String, val name_es: String, val name_en: String, val exchangeRate: Double, val exponent: Exponent = Exponent.TWO) : Serializable {

    @JvmOverloads
    constructor(code: String, symbol: String, name_es: String, name_en: String, exchangeRate: Double, exponent: Exponent = Exponent.TWO) : this(ISO4217Code.fromNumericCode(code), symbol, name_es, name_en, exchangeRate, exponent)

    /**
     * Short form: names become empty strings and exchangeRate 1.0; the string code is still
     * resolved through ISO4217Code.fromNumericCode.
     */
    constructor(code: String, symbol: String, exponent: Exponent = Exponent.TWO) : this(code, symbol, "","",1.0, exponent)

    constructor(isoCode: ISO4217Code, symbol: String, exponent: Exponent = Exponent.TWO) : this(isoCode, symbol, "","",1.0, exponent)

    val code: String get() = isoCode.numeric

    init {
        require(code.length == 3) { "Los codigos numericos de moneda deben tener 3 caracteres" }
    }

    /**
     * Equality covers every field but compares the numeric code string rather than the isoCode
     * object; hashCode mixes the same fields, so equal currencies hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || MaterialCurrency::class.java != other.javaClass) return false

        other as MaterialCurrency

        if (other.exchangeRate.compareTo(exchangeRate) != 0) return false
        if (code != other.code) return false
        if (symbol != other.symbol) return false
        if (name_es != other.name_es) return false
        if (name_en != other.name_en) return false
        return exponent === other.exponent
    }

    override fun hashCode(): Int {
        var result = exchangeRate.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + symbol.hashCode()
        result = 31 * result + name_es.hashCode()
        result = 31 * result + name_en.hashCode()
        result = 31 * result + exponent.hashCode()
        return result
    }

    enum class Exponent {
        ZERO, TWO
    }

}
