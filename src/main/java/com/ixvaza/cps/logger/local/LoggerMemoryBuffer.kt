/*
 * Collects log entries in an in-memory FIFO queue until flush returns them in arrival order and
 * empties the queue. Both log and flush lock on the instance.
 */
package com.ixvaza.cps.logger.local

import com.ixvaza.cps.logger.Log
import com.ixvaza.cps.logger.Logger
import java.util.LinkedList
import java.util.Queue

class LoggerMemoryBuffer : Logger {

    private val logs: Queue<Log> = LinkedList()

    @Synchronized
    override fun log(
        priority: Int,
        title: String,
        message: String,
    ) {
        logs.add(Log(priority, title, message))
    }

    override fun hasMessageLengthLimit(): Boolean {
        return true
    }

    /**
     * The copy and the clear run under one lock, so no entry logged between them is lost.
     */
    @Synchronized
    fun flush(): List<Log> {
        val tmpLogs = logs.toList()
        logs.clear()
        return tmpLogs
    }
}
