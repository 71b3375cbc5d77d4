/*
 * Rounds a single Double. Implementations must be Serializable so that money rounders holding them
 * can be serialized.
 */
package com.ixvaza.cps.model.utils

import java.io.Serializable

interface Rounder: Serializable {
    fun round(number: Double): Double
}
