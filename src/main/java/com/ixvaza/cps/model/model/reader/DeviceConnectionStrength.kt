/*
 * Wraps an integer signal strength, and instances are ordered by that integer alone, so a larger
 * value sorts later.
 */
package com.ixvaza.cps.model.model.reader

import java.io.Serializable

data class DeviceConnectionStrength(val strength: Int) : Comparable<DeviceConnectionStrength>, Serializable {
    override fun compareTo(other: DeviceConnectionStrength): Int = strength.compareTo(other.strength)
}
