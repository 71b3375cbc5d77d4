/*
 * Logs the doPollCard call, then wraps the stored timeout in a PollTimeoutLog and passes it to
 * withLowerChild to record the value.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

class DoPollCardCall (private val timeout: Int):(LogElement)-> Unit{

    private fun logDoPollCard(element: LogElement){
        element.log("Calling MPOSService.doPollCard")
        element.withLowerChild(PollTimeoutLog(timeout))

    }

    override fun invoke(p1: LogElement) = logDoPollCard(p1)
}
