/*
 * Formats an instant in a given zone as full ISO 8601 text with milliseconds and offset.
 */
package com.ixvaza.others.dates

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

fun DateTime.toIso8601String(timeZone: DateTimeZone): String =
    this.toDateTime(timeZone).toString(ISODateTimeFormat.dateTime())
