/*
 * Supplies the current time in milliseconds; SystemTimeProvider reads it from the system clock.
 */
package com.ixvaza.cps.utils.time

interface TimeProvider {
    fun currentTimeInMs(): Long
}
