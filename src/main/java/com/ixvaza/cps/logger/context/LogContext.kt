/*
 * A root LogElement at child level 0 that writes into its own memory buffer and forwards the
 * buffered entries to the real Logger through a LogSender. Each overridden call flushes the buffer
 * once its work is done. start builds a plain LogElement on the same buffer, optionally writes a
 * separator and a first message, and runs the block. It then flushes once, so all lines from one
 * block reach the sender as a single batch.
 */
package com.ixvaza.cps.logger.context

import com.ixvaza.cps.logger.Logger
import com.ixvaza.cps.logger.local.LoggerMemoryBuffer

class LogContext private constructor(
        name: String,
        level: Int,
        private val separator: String?,
        private val logSender: LogSender,
        private val memoryBuffer: LoggerMemoryBuffer,
        maskSensitiveData: Boolean
) : LogElement(name, level, 0, memoryBuffer, maskSensitiveData) {

    /**
     * Picks the sender from the logger's length-limit flag and creates a new memory buffer, so
     * each context has a buffer of its own.
     */
    constructor(
            name: String,
            level: Int,
            separator: String?,
            realLogger: Logger,
            maskSensitiveData: Boolean = true
    ) : this(
            name,
            level,
            separator,
            LogSender.ToHandle(realLogger),
            LoggerMemoryBuffer(),
            maskSensitiveData
    )

    /**
     * Hands whatever flush returns to the sender.
     */
    private fun sendBufferedLogs() {
        logSender.sendLogs(memoryBuffer.flush())
    }

    override fun log(message: String): LogElement {
        return super.log(message).also { sendBufferedLogs() }
    }

    /**
     * super.logSensitive calls log, which is overridden here, so sendBufferedLogs runs inside that
     * call and then once more here.
     */
    override fun logSensitive(prefix: String, sensitive: Any?): LogElement {
        return super.logSensitive(prefix, sensitive).also { sendBufferedLogs() }
    }

    @JvmOverloads
    fun start(firstMessage: String? = null, logLambda: LogElement.() -> Unit = {}) {
        // The separator goes into the buffer rather than straight to the Logger, ahead of the
        // block's lines, and is sent in the same batch.
        if (separator != null) logger.log(level, tag, separator)
        // The element is a plain LogElement, so its log calls never flush; lines accumulate until
        // the sendBufferedLogs below.
        LogElement(tag, level, childLevel, logger, maskSensitiveData)
                .let { if (firstMessage != null) it.log(firstMessage) else it }
                .let { logLambda(it) }
                .also { sendBufferedLogs() }
    }

    /**
     * Same as start above, for a logging block kept as an object of type (LogElement) -> Unit.
     */
    @JvmName("startBlock")
    fun <B : (LogElement) -> Unit> start(firstMessage: String?, logLambda: B) =
        start(firstMessage) { logLambda(this) }

    /**
     * Children are plain LogElements, so the whole block is flushed only after it returns.
     */
    override fun withChild(block: LogElement.() -> Unit): LogElement {
        return super.withChild(block).also { sendBufferedLogs() }
    }

    override fun withLowerChild(block: LogElement.() -> Unit): LogElement {
        return super.withLowerChild(block).also { sendBufferedLogs() }
    }
}
