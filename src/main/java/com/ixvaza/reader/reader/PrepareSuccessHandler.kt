/*
 * When preparation succeeds, logs completion and then records the reader info held from
 * construction as prepared in the state handler.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class PrepareSuccessHandler(
    private val reader: MposReader,
    private val info: ReaderInfo
) : (kotlin.Unit) -> Unit {

    override fun invoke(p1: Unit) {
        reader.logContext.log("Completing doPrepareForProcessing with Success")
        reader.stateHandler.setPreparedForProcessing(info)
    }

}
