/*
 * Sends each buffered entry as its own Logger call, keeping that entry's own level and title.
 */
package com.ixvaza.cps.logger.context

import com.ixvaza.cps.logger.Log
import com.ixvaza.cps.logger.Logger

class LogSenderWithMessageLengthLimit internal constructor(logger: Logger) : LogSender(logger) {
    // Avoid log messages truncation
    override fun sendLogs(logs: List<Log>) {
        logs.forEach { logger.log(it.level, it.title, it.message) }
    }
}
