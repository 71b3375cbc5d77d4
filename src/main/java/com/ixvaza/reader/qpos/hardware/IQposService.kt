/*
 * Declares the QPOS operations on top of the shared Gardazo service: firmware and EMV
 * configuration updates, PIN format and entry, update progress and time. It also declares a
 * listener that adds PIN, time-request and card-removal callbacks to the shared ones, and init
 * takes that listener.
 */
package com.ixvaza.reader.qpos.hardware

import com.gardazo.xpos.QPOSService
import com.ixvaza.reader.gardazo.GardazoPosService
import com.ixvaza.reader.gardazo.model.GardazoPinData

/**
 * QPOS-specific operations layered on the shared Gardazo service: firmware, EMV configuration, PIN
 * and clock.
 */
interface IQposService : GardazoPosService {
    fun init(listener: Listener)
    fun updateFirmwareWithFile(firmware: ByteArray, identifier: String)
    fun updateEmvConfigurationWithBinFiles(applicationBinFile: String, capkBinFile: String)
    fun updateEmvConfigurationWithXmlFiles(emvXml: String)
    fun setPinEncryptionFormat(format: String)
    fun getPin(maxLength: String, messageToShow: Int)
    fun getUpdateProgress(): Int
    fun sendTime(time: String)
    /**
     * There are two ways to update EMV applications: this one takes a list of strings and the TLV
     * variant takes a single string. Both take the SDK's EMVDataOperation.
     */
    fun updateEmvAPP(operation: QPOSService.EMVDataOperation, data: List<String>)
    fun updateEmvAPPByTlv(operation: QPOSService.EMVDataOperation, data: String)

    interface Listener : GardazoPosService.Listener {
        fun onRequestingPinAutomatically()
        fun onRequestTime()
        fun onCardWasRemoved()
        fun onPinResult(pinData: GardazoPinData)
    }
}
