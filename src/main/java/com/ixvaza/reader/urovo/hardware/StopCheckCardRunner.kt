/*
 * Stops the EMV card check on whatever service it is invoked with.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.reader.hardware.urovo.services.SmartPosService

object StopCheckCardRunner: (SmartPosService) -> Unit {
        override fun invoke(service: SmartPosService) {
        service.emv.stopCheckCard()
    }
}
