/*
 * Parses the receiver string into a Joda DateTime, accepting ISO-8601 forms by default; invalid
 * text throws.
 */
package com.ixvaza.cps.utils

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

fun String.toDateTime(dateTimeFormat: DateTimeFormatter = ISODateTimeFormat.dateTimeParser()): DateTime {
    return DateTime.parse(this, dateTimeFormat)
}
