/*
 * Writes the poll timeout as a labelled value; DoPollCardCall builds it from its own timeout.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

class PollTimeoutLog(private val timeout: Int) : (LogElement) -> Unit {
    private fun logPollTimeout(element: LogElement) {
        element.log("Timeout:", timeout)
    }

    override fun invoke(p1: LogElement) = logPollTimeout(p1)
}
