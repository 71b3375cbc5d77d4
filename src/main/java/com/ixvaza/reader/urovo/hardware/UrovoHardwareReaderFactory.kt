/*
 * Creates a SmartPosHardwareReader for devices whose type is SmartPos. canCreateHardwareReader
 * holds that test, and createHardwareReader throws IllegalArgumentException for any other type.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.reader.DeviceType
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.hardware.HardwareReaderFactory

class UrovoHardwareReaderFactory constructor( private val smartPosHardwareReaderConfiguration: SmartPosHardwareReaderConfiguration) :
    HardwareReaderFactory {

    override fun createHardwareReader(device: Device): HardwareReader {
        if(!canCreateHardwareReader(device)){
            throw IllegalArgumentException("Device type : ${device.type} not supported")
        }
        // Each call returns a new reader built from the same configuration object.
        return SmartPosHardwareReader(smartPosHardwareReaderConfiguration)
    }

    override fun canCreateHardwareReader(device: Device): Boolean {
        return device.type == DeviceType.SmartPos
    }
}
