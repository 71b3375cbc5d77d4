/*
 * Describes a currency by its ISO 4217 code, symbol, Spanish and English names, exchange rate and
 * decimal exponent, and compares instances by value. The secondary constructors take either an
 * ISO4217Code or a numeric code string. They default the names to empty, the rate to 1.0 and the
 * exponent to TWO, and all of them end in the primary constructor, whose check requires a
 * three-character numeric code.
 */
package com.ixvaza.cps.model.model

import java.io.Serializable

class MaterialCurrency @JvmOverloads constructor(
        val isoCode: ISO4217Code,
        val symbol: String,
        val name_es: String,
        val name_en: String,
        val exchangeRate: Double,
        val exponent: Exponent = Exponent.TWO) : Serializable {
    init {
        // This runs after the properties are set and reads code through the getter below, so it
        // checks every constructor path.
        require(code.length == 3) { "Los codigos numericos de moneda deben tener 3 caracteres" }
    }

    val code: String get() = this.isoCode.numeric

    constructor(isoCode: ISO4217Code, symbol: String, exponent: Exponent = Exponent.TWO) :
            this(isoCode, symbol, "", "", 1.0, exponent)

    constructor(code: String, symbol: String, exponent: Exponent = Exponent.TWO) :
            this(code, symbol, "", "", 1.0, exponent)

    @JvmOverloads
    constructor(code: String,
                symbol: String,
                name_es: String,
                name_en: String,
                exchangeRate: Double,
                exponent: Exponent = Exponent.TWO) :
            this(ISO4217Code.fromNumeric(code), symbol, name_es, name_en, exchangeRate, exponent)

    enum class Exponent(var value: Int) {
        ZERO(0),
        TWO(2);

        companion object {
            /**
             * Throws NoSuchElementException for any value other than 0 or 2.
             */
            fun fromInt(value: Int) = values().first { it.value == value }
        }
    }

    override fun equals(other: Any?): Boolean = when (other) {
        is MaterialCurrency -> {
            // compareTo counts two NaN rates as equal and matches the bit-based Double.hashCode
            // used below.
            other.exchangeRate.compareTo(exchangeRate) == 0 && other.code == code && other.symbol == symbol && other.name_es == name_es && other.name_en == name_en && other.exponent == exponent
        }
        else -> super.equals(other)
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
}
