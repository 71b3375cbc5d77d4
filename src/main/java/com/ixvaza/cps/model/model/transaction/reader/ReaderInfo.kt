/*
 * Describes a card reader's identity, firmware, hardware version and model, with optional battery
 * details. The id and batteryInfo default to null, and hasBatteryInfo is true only when battery
 * details were supplied.
 */
package com.ixvaza.cps.model.model.transaction.reader

import com.ixvaza.cps.model.model.reader.ReaderModel

data class ReaderInfo (
    val id: String? = null,
    val serial: String,
    val firmware: String,
    val hardwareVersion: String,
    val model: ReaderModel,
    val batteryInfo: BatteryInfo? = null
) {
    val hasBatteryInfo: Boolean
        get() = batteryInfo != null
}
