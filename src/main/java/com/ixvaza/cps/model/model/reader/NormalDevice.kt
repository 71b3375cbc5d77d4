/*
 * Plain data implementation of Device, with value equality over all four properties.
 */
package com.ixvaza.cps.model.model.reader

import java.io.Serializable

data class NormalDevice(
    override val id: DeviceId, override val name: String, override val type: DeviceType,
    override val strength: DeviceConnectionStrength
) : Device, Serializable
