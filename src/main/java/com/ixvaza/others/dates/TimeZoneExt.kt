/*
 * Converts time zones to and from offset strings such as "+05:30".
 */
package com.ixvaza.others.dates

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Uses the offset at the current instant, so daylight-saving zones give different strings across
 * the year.
 */
fun TimeZone.toStringZZFormat(): String = DateTimeZone.forTimeZone(this).let {
    DateTime.now().withZone(it).toString(DateTimeFormat.forPattern("ZZ"))
}

/**
 * Accepts a sign, one or two hour digits and optional minutes with or without a colon, e.g. "+5",
 * "-0330" or "+05:30".
 */
private val zzFormatPattern = Pattern.compile("^[-+](\\d{1,2})(:?(\\d\\d))?$")

fun String.isValidTimeZone(): Boolean = zzFormatPattern.matcher(this).matches()

fun String.inZZFormatToTimeZone(): TimeZone =
    if (isValidTimeZone())
        TimeZone.getTimeZone("GMT$this")
    else
        throw BadTimeZoneException("The given String is not a valid TimeZone")
