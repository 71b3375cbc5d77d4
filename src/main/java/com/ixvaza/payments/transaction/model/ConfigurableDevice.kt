/*
 * Pairs a device with the reader configuration to apply to it.
 */
package com.ixvaza.payments.transaction.model

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.reader.model.configuration.ReaderConfiguration

data class ConfigurableDevice(
    val device: Device,
    val configuration: ReaderConfiguration
)
