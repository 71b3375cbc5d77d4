/*
 * One scope of a nested log that writes lines to a Logger under a fixed tag and level, indented by
 * depth. Child methods run a block on a deeper element and return the parent, so calls can chain.
 */
package com.ixvaza.logger.context

import com.ixvaza.cps.logger.Logger

open class LogElement(
    val tag: String,
    protected val level: Int,
    protected val childLevel: Int,
    protected val logger: Logger,
    protected val maskSensitiveData: Boolean = true
) {
    /**
     * At depth 0 the message is unchanged. At depth 1, "|-" is padded to 4 characters ("  |-msg"),
     * and at depth 2 to 6 characters ("    |-msg").
     */
    private fun indent(message: String) =
        if (childLevel == 0) message else "|-".padStart((childLevel * 2) + 2, ' ') + message

    open fun log(message: String): LogElement {
        logger.log(level, tag, indent(message))
        return this
    }

    open fun log(prefix: String, data: Any?) = log("$prefix $data")

    /**
     * One named value of the entry, as "name: value".
     */
    fun withValue(name: String, value: Any?) = log("$name: $value")

    /**
     * When masking is on, the value is never turned into text; the prefix is followed by asterisks
     * instead.
     */
    open fun logSensitive(prefix: String, sensitive: Any?) =
        if (maskSensitiveData) log("$prefix ***********") else log("$prefix $sensitive")

    open fun withChild(func: LogElement.() -> Unit): LogElement {
        LogElement(tag, level, childLevel + 1, logger, maskSensitiveData).run(func)
        return this
    }

    open fun withLowerChild(func: LogElement.() -> Unit): LogElement {
        // The level rises by one and is capped at Verbose (4): Debug 3 becomes 4, and 4 stays 4.
        LogElement(tag, (level + 1).coerceAtMost(4), childLevel + 1, logger, maskSensitiveData).run(func)
        return this
    }

    /**
     * The forms above for a logging block kept as an object of type (LogElement) -> Unit; it
     * receives the child element.
     */
    @JvmName("withChildBlock")
    fun <B : (LogElement) -> Unit> withChild(func: B): LogElement = withChild { func(this) }

    @JvmName("withLowerChildBlock")
    fun <B : (LogElement) -> Unit> withLowerChild(func: B): LogElement = withLowerChild { func(this) }

    open fun log(logLevel: LogLevel, message: String): LogElement {
        logger.log(logLevel.level, tag, indent(message))
        return this
    }
}
