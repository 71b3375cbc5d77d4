/*
 * Writes two plain log lines into the given LogElement, one with the pair's app config and one
 * with its capk config.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.qpos.configuration.QposConfig

class AppCapkConfigLog(private val pair:QposConfig.AppCapkPair) :  (LogElement) -> Unit {
    override fun invoke(logElement: LogElement){
            logElement.log("appCfg: ${pair.app}")
            logElement.log("capkCfg: ${pair.capk}")
    }
}
