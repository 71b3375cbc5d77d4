/*
 * A function object that makes two logSensitive calls in order: first the hashtable under
 * "Hashtable:", then the GardazoPinData under "DecodedData:". Both arguments are non-null by type.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoPinData
import java.util.Hashtable
import kotlin.jvm.internal.Lambda

internal class PinDataDetailLogger(private val hashtable: Hashtable<String, String>, private val pinData: GardazoPinData) :
    Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logPinDataDetail() {
        logSensitive("Hashtable:", hashtable)
        logSensitive("DecodedData:", pinData)
    }

    override fun invoke(element: LogElement) {
        element.logPinDataDetail()
    }
}
