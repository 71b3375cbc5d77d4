/*
 * Top-level helpers that require a key string to fully match a regex and build an EmvBit from the
 * single-bit pattern's three groups.
 */
package emv.field

import emv.bit.EmvBit
import java.util.regex.Matcher
import java.util.regex.Pattern

fun matchField(key: String, pattern: Pattern, name: String?): Matcher {
    return requireMatch(key, pattern, name)
}

fun parseBitField(key: String): EmvBit {
    return parseEnumeratedBit(key)
}

private fun requireMatch(key: String, pattern: Pattern, name: String?): Matcher {
    val matcher = pattern.matcher(key)
    // matches() needs the whole key to match; otherwise require throws IllegalArgumentException
    // naming the field kind and the key.
    require(matcher.matches()) { "Not a valid $name field mapping [$key]" }
    return matcher
}

private fun parseEnumeratedBit(key: String): EmvBit {
    val pattern = EmvBitStringParser.SINGLE_BIT_PATTERN
    val matcher = requireMatch(key, pattern, "enumerated")
    // The first two groups are parsed as ints, and the bit counts as set only when group 3 is
    // exactly "1".
    return EmvBit(
        matcher.group(1).toInt(),
        matcher.group(2).toInt(),
        matcher.group(3) == "1"
    )
}
