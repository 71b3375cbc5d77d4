/*
 * Checked exception thrown when a string is not an accepted offset.
 */
package com.ixvaza.others.dates

class BadTimeZoneException(message: String): Exception(message)
