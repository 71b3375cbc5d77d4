package app.diagnostics

import com.ixvaza.logger.context.LogElement
import kotlin.jvm.internal.Ref

internal class RetriesLogger(
    private val retries: Ref.IntRef,
) : (LogElement) -> Unit {
    /**
     * retries.element is read when the log runs, not when this logger is built.
     */
    override fun invoke(withChild: LogElement) {
        withChild.log("Remaining retries: ${retries.element}")
    }
}
