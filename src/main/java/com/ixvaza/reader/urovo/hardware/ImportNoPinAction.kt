/*
 * Calls the EMV service's importPin with 0 and no block, unlike ImportPinBlockAction's 1.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.reader.hardware.urovo.services.SmartPosService

internal object ImportNoPinAction : (SmartPosService) -> Unit {
    override fun invoke(it: SmartPosService) {
        it.emv.importPin(0, null)
    }
}
