package com.ixvaza.logger.local

import com.ixvaza.logger.Log
import com.ixvaza.cps.logger.Logger
import java.util.LinkedList
import java.util.Queue

/**
 * Internal debug logger that stores logs into a memory buffer.
 * When is flushed it resets the internal state.
 * **/
internal class LoggerMemoryBuffer : Logger {

    /**
     * Log queue that stores log traces until a flush is called.
     * **/
    private val logQueue: Queue<Log> = LinkedList()

    /**
     * Returns all register logs present in this instance.
     * This call resets the logs buffer after exporting all the elements.

     * @return List of all the logs
     * **/
    @Synchronized
    fun flush(): List<Log> {
        // Copy before clearing so the returned list survives the reset. Both steps hold the same
        // lock as log, so no entry can slip in between them.
        val logsRegistered = logQueue.toList()
        logQueue.clear()

        return logsRegistered
    }

    /**
     * Logs the currently passed message to the internal queue.

     * @param type Level value representing the importance of the log.
     * @param title Tag reference.
     * @param message Content of the log.
     * **/
    @Synchronized
    override fun log(type: Int, title: String, message: String) {
        logQueue.add(Log(level = type, title = title, message = message))
    }

    /**
     * Reports a length limit, unlike LoggerStub.
     */
    override fun hasMessageLengthLimit() = true
}
