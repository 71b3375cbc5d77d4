package app.diagnostics

import com.ixvaza.logger.context.LogElement
import kotlin.jvm.internal.k0_2

internal class RetriesLogger(
    private val retries: k0_2,
) : (LogElement) -> Unit {
    /**
     * retries.a is read when the log runs, not when this logger is built.
     */
    override fun invoke(withChild: LogElement) {
        withChild.log("Remaining retries: ${retries.a}")
    }
}
