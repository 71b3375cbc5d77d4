/*
 * Base for strategies that forward buffered Log entries to a Logger. ToHandle picks per-entry
 * forwarding when the logger reports a length limit, and joined forwarding otherwise.
 */
package com.ixvaza.logger.context

import com.ixvaza.logger.Log
import com.ixvaza.cps.logger.Logger

abstract class LogSender (protected val logger: Logger) {
    companion object {
        fun ToHandle(logger: Logger): LogSender {
            if (logger.hasMessageLengthLimit()) {
                return LogSenderWithMessageLengthLimit(logger)
            }
            return  LogSenderWithoutMessageLengthLimit(logger)
        }
    }

    abstract fun sendLogs(logs:List<Log>)
}
