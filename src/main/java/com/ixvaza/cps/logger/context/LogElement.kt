/*
 * Writes tagged lines into a LoggerMemoryBuffer, with indentation that grows with nesting depth.
 * Child elements share the tag, buffer and masking flag and sit one level deeper. withLowerChild
 * also raises the level by one. Every method returns the element it was called on, so calls chain
 * at the same depth.
 */
package com.ixvaza.cps.logger.context

import com.ixvaza.cps.logger.local.LoggerMemoryBuffer

open class LogElement(
    val tag: String,
    protected val level: Int,
    protected val childLevel: Int,
    protected val logger: LoggerMemoryBuffer,
    protected val maskSensitiveData: Boolean = true
) {

    /**
     * At depth 0 the message is unchanged; at depth 2 it becomes four spaces followed by "|-msg".
     */
    open fun log(message: String): LogElement {
        logger.log(
            level,
            tag,
            (if (childLevel == 0) message else "".padStart(childLevel * 2) + "|-" + message)
        )
        return this
    }

    open fun log(prefix: String, data: Any?): LogElement {
        return log("$prefix $data")
    }

    open fun logSensitive(prefix: String, sensitive: Any?): LogElement {
        // When masking is on, any non-null value is replaced by asterisks and null prints as
        // "null".
        return log(if (maskSensitiveData) "$prefix ${if (sensitive == null) "null" else "***********"}" else "$prefix $sensitive")
    }

    open fun withChild(block: LogElement.() -> Unit): LogElement {
        LogElement(tag, level, childLevel + 1, logger, maskSensitiveData).let { block(it) }
        return this
    }

    open fun withLowerChild(block: LogElement.() -> Unit): LogElement {
        // The level rises by one but never past 4, so Info 2 becomes 3 and Verbose 4 stays 4.
        LogElement(tag, (level + 1).coerceAtMost(4), childLevel + 1, logger, maskSensitiveData).let { block(it) }
        return this
    }

    /**
     * The forms above for a logging block kept as an object of type (LogElement) -> Unit; it
     * receives the child element.
     */
    @JvmName("withChildBlock")
    fun <B : (LogElement) -> Unit> withChild(block: B): LogElement = withChild { block(this) }

    @JvmName("withLowerChildBlock")
    fun <B : (LogElement) -> Unit> withLowerChild(block: B): LogElement = withLowerChild { block(this) }
}
