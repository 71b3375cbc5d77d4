package app.diagnostics

import com.ixvaza.logger.context.LogElement
import kotlin.jvm.internal.k0_2

/**
 * Wraps RetriesLogger so the retries line appears under a child of start.
 */
internal class RetriesStartLogger(
    private val retries: k0_2,
) : (LogElement) -> Unit {
    override fun invoke(start: LogElement) {
        start.withChild(RetriesLogger(retries))
    }
}
