/*
 * Static entry points for QPOS reader setup. One hands out a module installer carrying optional
 * PIN texts, and another wraps a device with its reader info for firmware restore.
 */
package com.ixvaza.reader.qpos

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.payments.transaction.configuration.ReaderModuleInstaller
import com.ixvaza.reader.qpos.configuration.QposConfigurationFactory
import com.ixvaza.reader.qpos.hardware.QposPinTexts
import com.ixvaza.reader.qpos.model.QposFirmwareRestoreDevice

object QposModuleFactory {
    /**
     * This is a separate instance from the factories the Koin module creates.
     */
    val configurationFactory = QposConfigurationFactory()

    fun createModuleInstaller(qposPinTexts: QposPinTexts? = null): ReaderModuleInstaller {
        return QposModuleInstaller(qposPinTexts)
    }

    fun getQposFirmwareRestoreDevice(device: Device, readerInfo: ReaderInfo): Device {
        return QposFirmwareRestoreDevice(device, readerInfo)
    }
}
