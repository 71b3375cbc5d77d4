/*
 * Delivers a batch of buffered Log entries to a Logger. ToHandle sends one entry per call when the
 * logger reports a message length limit, and one joined entry otherwise.
 */
package com.ixvaza.cps.logger.context

import com.ixvaza.cps.logger.Log
import com.ixvaza.cps.logger.Logger

abstract class LogSender(protected val logger: Logger) {
    abstract fun sendLogs(logs: List<Log>)

    companion object {
        fun ToHandle(logger: Logger): LogSender = if (logger.hasMessageLengthLimit())
            LogSenderWithMessageLengthLimit(logger)
        else
            LogSenderWithoutMessageLengthLimit(logger)
    }
}
