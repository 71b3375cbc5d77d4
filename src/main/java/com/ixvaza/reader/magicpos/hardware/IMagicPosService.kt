/*
 * Extends GardazoPosService with MagicPos calls: firmware update from bytes and a path, EMV
 * configuration from a path, EMV app updates, and listener-based init.
 */
package com.ixvaza.reader.magicpos.hardware

import com.ixvaza.reader.gardazo.GardazoPosService
import app.bluetooth.MposService

interface IMagicPosService : GardazoPosService {

    fun updateFirmwareWithFile(firmware: ByteArray, path: String)

    fun updateEmvConfigurationWithFiles(path: String)

    fun init(listener: Listener)

    fun updateEmvAPP(configOperation: MposService.ConfigOperation, apps: List<String>)


    interface Listener : GardazoPosService.Listener

}
