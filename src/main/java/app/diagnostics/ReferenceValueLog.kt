/*
 * Logs the ref's current element after a fixed label; a null element appears as the text null.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement
import kotlin.jvm.internal.Ref

internal class ReferenceValueLog(
    private val ref: Ref.ObjectRef<String>
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("C0: " + ref.element)
    }
}
