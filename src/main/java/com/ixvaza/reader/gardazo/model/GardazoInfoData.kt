/*
 * Holds reader firmware, hardware and bootloader versions plus battery state, all nullable.
 */
package com.ixvaza.reader.gardazo.model

data class GardazoInfoData(
    val firmware: String?,
    val hardwareVersion: String?,
    val bootloaderVersion: String?,
    val isCharging: Boolean?,
    val batteryLevel: Int?,
)
