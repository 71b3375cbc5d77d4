/*
 * Opens a child where RetriesLogger writes the shared counter, so the caller's later changes to it
 * still appear.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement
import kotlin.jvm.internal.Ref

internal class RetriesStartLogger(
    private val retries: Ref.IntRef,
) : (LogElement) -> Unit {
    override fun invoke(start: LogElement) {
        start.withChild(RetriesLogger(retries))
    }
}
