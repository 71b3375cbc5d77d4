/*
 * Serializable contract for a reader device, exposing its identifier, display name, kind and
 * connection strength.
 */
package com.ixvaza.cps.model.model.reader

import java.io.Serializable

interface Device : Serializable {
    val id: DeviceId
    val name: String
    val type: DeviceType
    val strength: DeviceConnectionStrength
}
