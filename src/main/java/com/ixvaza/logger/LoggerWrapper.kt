/*
 * Sends every log call on to a list of LoggerSource sinks, serving both the SimpleLogger API and
 * the Logger interface. The untagged overloads forward to the tagged ones. The tagged ones fix a
 * LogLevel and go to dispatch, and log(Int, …) converts its number with LogLevel.getByValue. When
 * no tag is given, callerTag walks the current call stack to the first frame outside this class
 * and SimpleLogger, then turns that frame's class name into a tag.
 */
package com.ixvaza.logger

import android.os.Build
import com.ixvaza.cps.logger.Logger
import com.ixvaza.logger.context.LogLevel
import java.util.regex.Pattern

class LoggerWrapper(private val loggerSources: List<LoggerSource>) : SimpleLogger(), Logger {

    companion object {
        /**
         * Matches trailing anonymous-class suffixes, so "Foo$1$2" becomes "Foo".
         */
        private val anonymousSuffixPattern: Pattern = Pattern.compile("(\\$\\d+)+$")
    }

    // Tag is the simple class name without anonymous class suffixes, cut to 23 characters before API 26
    private fun tagFromElement(element: StackTraceElement) =
        element.className.takeLastWhile { it != '.' }.let {
            (anonymousSuffixPattern.matcher(it).let { matcher ->
                if (matcher.find()) matcher.replaceAll("") else it
            })
        }.let {
            if (it.length > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return@let it.substring(0, 23)
            }
            return@let it
        }

    private fun callerTag(): String {
        // A new Throwable captures the current stack. Its top frames are callerTag, this class's
        // own methods and SimpleLogger's default-argument helpers, so both class names are skipped
        // to reach the caller. first throws if no other frame exists.
        val stackTrace = Throwable().stackTrace
        return stackTrace.first { it.className !in listOf(SimpleLogger::class.java.name, LoggerWrapper::class.java.name) }.let { tagFromElement(it) }
    }

    /**
     * Sources receive the entry in list order; an empty list drops it.
     */
    private fun dispatch(level: LogLevel, title: String, message: String, throwable: Throwable?) {
        loggerSources.forEach {it.log(level, title, message, throwable)}
    }

    override fun debug(message: String) =
        debug(callerTag(), message, null)

    override fun error(message: String) =
        error(callerTag(), message, null)

    override fun info(message: String) =
        info(callerTag(), message)

    /**
     * Throws NoSuchElementException for numbers other than 0–4, because getByValue finds no match.
     */
    override fun log(level: Int, title: String, message: String) =
        dispatch(LogLevel.getByValue(level), title, message, null)

    override fun verb(message: String) =
        verb(callerTag(), message)

    override fun warn(message: String) =
        warn(callerTag(), message)

    /**
     * A null tag falls back to the caller's class name, and each tagged overload follows this
     * rule.
     */
    override fun debug(tag: String?, message: String, throwable: Throwable?) =
        dispatch(LogLevel.Debug, tag ?: callerTag(), message, throwable)

    override fun error(tag: String?, message: String, throwable: Throwable?) =
        dispatch(LogLevel.Error, tag ?: callerTag(), message, throwable)

    override fun info(tag: String?, message: String)  =
        dispatch(LogLevel.Info, tag ?: callerTag(), message, null)

    override fun verb(tag: String?, message: String)  =
        dispatch(LogLevel.Verbose, tag ?: callerTag(), message, null)

    override fun warn(tag: String?, message: String)  =
        dispatch(LogLevel.Warn, tag ?: callerTag(), message, null)

    /**
     * Returning true makes LogSender.ToHandle choose the sender that forwards buffered entries one
     * at a time instead of joining them.
     */
    override fun hasMessageLengthLimit() = true
}
