/*
 * Wraps a Long update count; init throws unless it exceeds zero.
 */
package com.ixvaza.platformservices.location

@JvmInline
value class NumberOfUpdates(val value: Long) {
    init {
        require(value > 0) { "NumberOfUpdates must be a greater than 0 value" }
    }
}
