package app.prefs

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/**
 * Zero-pads to the given width, e.g. 7.padNumber(3) → "007"; longer numbers are not cut.
 */
fun Int.padNumber(digits: Int): String = "%0${digits}d".format(this)
/**
 * Throws NumberFormatException when the string is not an Int.
 */
fun String.padNumberString(digits: Int): String = this.toInt().padNumber(digits)

fun String.initials(max: Int = 2, vararg delimiters: String = arrayOf(" ")): String
{
    // Blank pieces are dropped, so repeated delimiters don't produce empty words.
    val words = this.split(*delimiters).filter { it.isNotBlank() }

    val result = StringBuilder()

    for (i in 0 until Math.min(max, words.size)) {
        result.append(words[i][0])
    }

    return result.toString()
}

fun String.isInteger() = this.toIntOrNull() != null

// Keeps at most the first 16 characters and puts a space after every group of four.
fun String.spaceEveryChar(): String {
    val max = 16
    val firstChars = this.length.coerceAtMost(max)
    // Puts a space after every four characters except at the end, e.g. "1234567890123456" → "1234
    // 5678 9012 3456".
    val pan = this.substring(0, firstChars).replace("....(?!$)".toRegex(), "$0 ")
    return pan
}

fun String.parseDateTime(dateTimeFormat: DateTimeFormatter = ISODateTimeFormat.dateTimeParser()): DateTime =
    DateTime.parse(this, dateTimeFormat)

/**
 * The helpers above in the static form that callers use: StringUtils.spaceEveryChar(value)...
 * Dates are read as ISO 8601, the way the backend sends them.
 */
object StringUtils {
    fun spaceEveryChar(value: String): String = value.spaceEveryChar()

    fun padNumberString(value: String, digits: Int): String = value.padNumberString(digits)

    fun parseDate(value: String): DateTime = value.parseDateTime()

    fun toDateTime(value: String): DateTime = value.parseDateTime()

    fun isInteger(value: String): Boolean = value.isInteger()
}
