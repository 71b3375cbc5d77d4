/*
 * Describes the card reader for a payment request: model id, serial and full serial, battery
 * charge, EMV flag, and firmware version when known.
 */
package com.telvavel.ixvaza.serializers.dataserializers

import device.TerminalDevice
import java.util.HashMap

internal class PaymentReaderDataSerializer(
    private val readerData: TerminalDevice,
    private val emvEnabled: Boolean
): DataSerializer {
    companion object {
        object Keys {
            const val SELECTED_READER = "selectedReader"
            const val FW_VERSION = "readerFirmwareVersion"
            const val SERIAL_NUMBER = "serialNumber"
            const val FULL_SERIAL_NUMBER = "fullSerialNumber"
            const val EMV_ENABLED = "EMVEnabled"
            const val BATTERY_CHARGE = "batteryCharge"
        }
    }

    override fun serialize(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put(Keys.SELECTED_READER, readerData.model.id)
            put(Keys.SERIAL_NUMBER, readerData.serial)

            // A value above 1 is taken as a percent and divided by 100; for example, 80 becomes 80
            // / 100. A value of 1 or less is converted to Double unchanged.
            readerData.batteryPercent
                .let { if (it > 1) it / 100 else it.toDouble() }
                .also { put(Keys.BATTERY_CHARGE, it.toString()) }

            put(Keys.FULL_SERIAL_NUMBER, readerData.posId)
            put(Keys.EMV_ENABLED, emvEnabled.toString())
            // A null firmware version leaves the key out.
            readerData.firmwareVersion
                ?.let { put(Keys.FW_VERSION, it) }
        }
    }

}
