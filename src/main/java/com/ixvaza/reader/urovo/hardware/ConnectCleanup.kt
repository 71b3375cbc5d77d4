/*
 * Cleanup run on a SmartPosService that stops the EMV card check and calls led.turnOffAll.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.reader.hardware.urovo.services.SmartPosService

internal object ConnectCleanup : (SmartPosService) -> Unit {

    override fun invoke(it: SmartPosService): Unit = with(it) {
        emv.stopCheckCard()
        led.turnOffAll()
    }

}
