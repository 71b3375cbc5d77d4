/*
 * Roots a tree of LogElement scopes whose writes go to a LoggerMemoryBuffer instead of the real
 * Logger. After each write or child block, flush passes whatever the buffer's flush returns to the
 * LogSender chosen for the real logger. start runs a whole block and flushes once at its end.
 */
package com.ixvaza.logger.context

import com.ixvaza.cps.logger.Logger
import com.ixvaza.logger.local.LoggerMemoryBuffer

class LogContext private constructor(
    name: String,
    level: Int,
    private val separator: String?,
    private val sender: LogSender,
    private val memoryBuffer: LoggerMemoryBuffer,
    maskSensitiveData: Boolean
) :
    LogElement(name, level, 0, memoryBuffer, maskSensitiveData) {
    /**
     * Builds a fresh buffer and picks the sender from realLogger.hasMessageLengthLimit(). Masking
     * is on by default.
     */
    constructor(
        name: String,
        level: Int,
        separator: String?,
        realLogger: Logger,
        maskSensitiveData: Boolean = true
    ) :
            this(name, level, separator, LogSender.ToHandle(realLogger), LoggerMemoryBuffer(), maskSensitiveData)

    private fun flush() = sender.sendLogs(memoryBuffer.flush())

    override fun log(message: String) = super.log(message).also { flush() }

    override fun logSensitive(prefix: String, sensitive: Any?) =
        super.logSensitive(prefix, sensitive).also { flush() }

    /**
     * The block's element is a plain LogElement with this context's tag, level and depth 0, so its
     * lines are unindented. They stay buffered until the single flush after the block, and nothing
     * is flushed per line.
     */
    fun start(s: String? = null, logLambda: LogElement.() -> Unit = {}) {
        separator?.let { logger.log(level, tag, it) }
        LogElement(tag, level, childLevel, logger, maskSensitiveData).run {
            s?.let { log(it) }
            logLambda()
            flush()
        }
    }

    override fun withChild(func: LogElement.() -> Unit) = super.withChild(func).also { flush() }
    override fun withLowerChild(func: LogElement.() -> Unit) = super.withLowerChild(func).also { flush() }
    override fun log(logLevel: LogLevel, message: String) = super.log(logLevel, message).also { flush() }
    /**
     * Like start above, but the separator and the block are written at logLevel instead of the
     * context's own level.
     */
    fun start(logLevel: LogLevel, s: String? = null, logLambda: LogElement.() -> Unit = {}) {
        separator?.let { logger.log(logLevel.level, tag, it) }
        LogElement(tag, logLevel.level, childLevel, logger, maskSensitiveData).run {
            s?.let { log(it) }
            logLambda()
            flush()
        }
    }
}
