/*
 * Joins every message into one call that uses the first entry's level and title.
 */
package com.ixvaza.logger.context

import com.ixvaza.logger.Log
import com.ixvaza.cps.logger.Logger

class LogSenderWithoutMessageLengthLimit(logger: Logger): LogSender(logger) {
    override fun sendLogs(logs: List<Log>) {
        // Each message gets a leading newline: "a","b" gives "\na\nb". Only an empty list yields
        // "", which sends nothing and keeps first() safe.
        logs.fold(""){ acc, log -> acc+"\n"+log.message }.takeIf { it.length > 0 }?.let {
            logger.log(logs.first().level, logs.first().title, it)
        }
    }
}
