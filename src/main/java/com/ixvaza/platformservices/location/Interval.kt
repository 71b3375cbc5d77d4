/*
 * Wraps a Long interval; init throws on negatives and allows zero.
 */
package com.ixvaza.platformservices.location

@JvmInline
value class Interval(val value: Long) {
    init {
        require(value >= 0) { "Interval must be a positive value" }
    }
}
