/*
 * Reads the pair's app and capk entries as bytes and hex-encodes each. It then hands both strings
 * to the service in one binary update call, with app first.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.others.io.ByteArrayExt
import com.ixvaza.reader.qpos.configuration.QposConfig

internal suspend fun QposHardwareReaderNormal.updateEmvConfiguration(pair: QposConfig.AppCapkPair) {
    with(ByteArrayExt) {
        val appCfg = pair.app.asByteArray().asHexString()
        val capkCfg = pair.capk.asByteArray().asHexString()
        mQposService.updateEmvConfigurationWithBinFiles(appCfg, capkCfg)
    }
}
