/*
 * Wraps a Float distance; init rejects negatives but accepts zero.
 */
package com.ixvaza.platformservices.location

@JvmInline
value class Distance(val value: Float) {
    init {
        require(value >= 0) { "Distance must be a positive value" }
    }
}
