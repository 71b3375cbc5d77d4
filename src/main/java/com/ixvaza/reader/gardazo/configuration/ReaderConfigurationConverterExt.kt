/*
 * Converts reader configuration maps into tag strings and formatted CVM limit amounts. asTags
 * walks each entry, checks that the value has the runtime type its key needs, validates hex
 * strings and their lengths, and puts the tag id before the value. Money amounts go through
 * formatCvmLimit, which keeps only digits and pads them to twelve characters. The two contactless
 * getters read one key and format it, one of them after adding a minor unit. Every failed check
 * throws InvalidReaderConfigurationException.
 */
package com.ixvaza.reader.gardazo.configuration

import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.MaterialCurrency
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.exceptions.InvalidReaderConfigurationException
import java.math.BigDecimal
import java.util.Locale

/**
 * Returns the same item so checks can be nested, as validateHexadecimal(validateLength(...)) does
 * in asTags.
 */
private fun validateHexadecimal(item: ConfigurationItem<String>): ConfigurationItem<String> {
    // Whole-string match: only hex digits are allowed, and an empty string fails.
    val hexRegex = Regex("[0-9a-fA-F]+")
    if (hexRegex.matches(item.value)) {
        return item
    } else {
        throw InvalidReaderConfigurationException("${item.key} configuration must be an hexadecimal value. Received: ${item.value}")
    }
}

/**
 * Output order follows the map's entry iteration order, with one string per entry; an empty map
 * yields an empty list.
 */
fun Map<ReaderConfiguration.Type, Any>.asTags(): List<String> {
    val tags = mutableListOf<String>()
    this.entries.forEach {
        // The when is used as an expression, so it must cover every key; a value of the wrong
        // runtime type throws instead of being skipped.
        val temp = when (it.key) {
            // Tag 9F1A needs exactly 4 hex characters, for example "0840" gives "9F1A0840".
            ReaderConfiguration.Type.CountryCode -> {
                "9F1A" + validateHexadecimal(validateLength(ConfigurationItem(it.key, ((it.value as? String)
                    ?: throw InvalidReaderConfigurationException("${it.key} configuration must be a ${String::class.simpleName}")) as String), 4)).value
            }
            ReaderConfiguration.Type.TerminalCapabilities -> {
                "9F33" + validateHexadecimal(validateLength(ConfigurationItem(it.key,
                    ((it.value as? String)
                        ?: throw InvalidReaderConfigurationException("${it.key} configuration must be a ${String::class.simpleName}")) as String), 6)).value
            }
            // Amounts are formatted at their current scale, so 25 gives "000000000025" while 25.00
            // gives "000000002500".
            ReaderConfiguration.Type.ContactCvmLimit -> {
                "DF21" + formatCvmLimit(ConfigurationItem(it.key, ((it.value as? BigDecimalMoney)
                    ?: throw InvalidReaderConfigurationException("${it.key} configuration must be a ${BigDecimalMoney::class.simpleName}")) as BigDecimalMoney).value.moneyAmount)
            }
            ReaderConfiguration.Type.ContactlessCvmLimit -> {
                "DF78" + formatCvmLimit(ConfigurationItem(it.key, ((it.value as? BigDecimalMoney)
                    ?: throw InvalidReaderConfigurationException("${it.key} configuration must be a ${BigDecimalMoney::class.simpleName}")) as BigDecimalMoney).value.moneyAmount)
            }
            // Only the hex check applies here, so a hex string of any non-empty length is
            // accepted.
            ReaderConfiguration.Type.TerminalDefaultTransactionQualifiers -> {
                "9F66" + validateHexadecimal(ConfigurationItem(it.key, ((it.value as? String)
                    ?: throw InvalidReaderConfigurationException("${it.key} configuration must be a ${String::class.simpleName}")) as String)).value
            }
        }

        tags.add(temp)
    }

    return tags
}

private fun validateLength(
    item: ConfigurationItem<String>,
    lenght: Int,
): ConfigurationItem<String> {
    if (item.value.length != lenght) {
        throw InvalidReaderConfigurationException("${item.key} configuration must has lenght : $lenght. Lenght was: ${item.value.length}")
    } else
        return item
}

// Adds one minor unit of the currency to the limit before formatting it
private fun formatCvmLimitPlusOneUnit(cvmLimit: BigDecimalMoney): String {
    // With exponent TWO, 50.00 becomes 50.01 and formats as "000000005001"; with ZERO, 50 becomes
    // 51 and formats as "000000000051".
    val cvmLimitWithExponent = when (cvmLimit.currency.exponent) {
        MaterialCurrency.Exponent.ZERO -> cvmLimit.moneyAmount.add(1.toBigDecimal())
        MaterialCurrency.Exponent.TWO -> cvmLimit.moneyAmount.add(0.01.toBigDecimal())
    }
    return formatCvmLimit(cvmLimitWithExponent)
}

/**
 * Any sign or decimal point is dropped, and the remaining digits must fit in an Int or toInt
 * throws.
 */
private fun formatCvmLimit(cvmLimit: BigDecimal): String {
    // Keeps only the digits of the amount, zero-padded to 12 characters
    return String.format(Locale.getDefault(), "%012d", cvmLimit.toPlainString().replace("[^0-9]".toRegex(), "").toInt())
}

fun Map<ReaderConfiguration.Type, *>.getContactlessCvmLimit() : String {
    val cvmLimit = this[ReaderConfiguration.Type.ContactlessCvmLimit] as? BigDecimalMoney
        ?: throw InvalidReaderConfigurationException("ReaderConfiguration.Type.ContactlessCvmLimit configuration must be a BigDecimalMoney")
    // setScale(2) without a rounding mode throws ArithmeticException if the amount has more than
    // two decimals; 10 becomes 10.00 and formats as "000000001000".
    return formatCvmLimit(when(cvmLimit.currency.exponent) {
        MaterialCurrency.Exponent.ZERO -> cvmLimit.moneyAmount
        MaterialCurrency.Exponent.TWO -> cvmLimit.moneyAmount.setScale(2)
    })
}

/**
 * A missing key or a non-money value throws, as in getContactlessCvmLimit.
 */
fun Map<ReaderConfiguration.Type, *>.getContactlessCvmLimitWithExponentPlusOne() : String {
            return formatCvmLimitPlusOneUnit(this[ReaderConfiguration.Type.ContactlessCvmLimit] as? BigDecimalMoney
                    ?: throw InvalidReaderConfigurationException("ReaderConfiguration.Type.ContactlessCvmLimit configuration must be a BigDecimalMoney"))
}
