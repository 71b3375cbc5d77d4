/*
 * A function object that carries the hashtable and the GardazoPinData unchanged into a
 * PinDataDetailLogger and hands it to withLowerChild; unlike the swipe, NFC and EMV loggers, it
 * writes no heading.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoPinData
import java.util.Hashtable
import kotlin.jvm.internal.Lambda

internal class PinDataLogger(private val hashtable: Hashtable<String, String>, private val pinData: GardazoPinData) :
    Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logPinDataSection() {
        withLowerChild(PinDataDetailLogger(hashtable, pinData))
    }

    override fun invoke(element: LogElement) {
        element.logPinDataSection()
    }
}
