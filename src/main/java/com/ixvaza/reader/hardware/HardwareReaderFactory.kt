/*
 * Checks whether a Device is supported and builds a HardwareReader for it.
 */
package com.ixvaza.reader.hardware

import com.ixvaza.cps.model.model.reader.Device

interface HardwareReaderFactory {

    fun canCreateHardwareReader(device: Device) : Boolean
    fun createHardwareReader(device: Device) : HardwareReader

}
