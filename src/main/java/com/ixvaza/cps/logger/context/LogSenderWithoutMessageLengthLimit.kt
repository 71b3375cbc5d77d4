package com.ixvaza.cps.logger.context

import com.ixvaza.cps.logger.Log
import com.ixvaza.cps.logger.Logger

class LogSenderWithoutMessageLengthLimit internal constructor(logger: Logger) : LogSender(logger) {
    // Sends all buffered messages as a single log entry
    override fun sendLogs(logs: List<Log>) {

        // Every message is prefixed with a newline, so ["a","b"] gives "\na\nb"; an empty list
        // gives "" and so null.
        val logSum = logs.fold("") { acc, log -> acc + "\n" + log.message }
                .takeIf { it.isNotEmpty() }

        // The null check also keeps logs.last() from running on an empty list; level and title are
        // taken from the last entry.
        if (logSum != null) logger.log(logs.last().level, logs.last().title, logSum)
    }
}
