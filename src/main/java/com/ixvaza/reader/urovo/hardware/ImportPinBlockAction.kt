/*
 * Passes the PIN block given at construction to the EMV service's importPin with code 1, rather
 * than ImportNoPinAction's 0.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.reader.hardware.urovo.services.SmartPosService

internal class ImportPinBlockAction(private val pinBlock: ByteArray) : (SmartPosService) -> Unit {
    override fun invoke(it: SmartPosService) {
        it.emv.importPin(1, pinBlock)
    }
}
