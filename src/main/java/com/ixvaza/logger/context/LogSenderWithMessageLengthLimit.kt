/*
 * Forwards each entry as its own call, with that entry's level and title.
 */
package com.ixvaza.logger.context

import com.ixvaza.logger.Log
import com.ixvaza.cps.logger.Logger

class LogSenderWithMessageLengthLimit(logger: Logger): LogSender(logger) {
    override fun sendLogs(logs: List<Log>) {
        logs.forEach { logger.log(it.level, it.title, it.message) }
    }
}
