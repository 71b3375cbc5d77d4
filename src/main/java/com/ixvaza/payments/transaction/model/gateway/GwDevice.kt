package com.ixvaza.payments.transaction.model.gateway

/**
 * Information about the POI’s device.
 */
data class GwDevice(
    /**
     * Remaining percentage of the battery level.
     * E.g.: 21 corresponds to 21%.
     */
    val batteryCharge: Double?,
    /** Model of the device.*/
    val model: GwReaderType,
    /** Serial number.*/
    val serial: String
)
