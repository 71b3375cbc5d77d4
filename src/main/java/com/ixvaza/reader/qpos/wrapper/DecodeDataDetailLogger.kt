/*
 * A function object that sends the hashtable to logSensitive under the label "decodeData:"; the
 * hashtable may be null, and a null value is passed through unchanged.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import java.util.Hashtable
import kotlin.jvm.internal.Lambda

internal class DecodeDataDetailLogger(private val hashtable: Hashtable<String, String>?) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logDecodeDataDetail() = logSensitive("decodeData:", hashtable)

    override fun invoke(element: LogElement) {
        element.logDecodeDataDetail()
    }
}
