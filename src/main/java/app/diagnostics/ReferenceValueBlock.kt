/*
 * Adds a ReferenceValueLog child and passes it the ObjectRef itself, so the child reads the
 * element when it runs.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement
import kotlin.jvm.internal.Ref

internal class ReferenceValueBlock(
    private val ref: Ref.ObjectRef<String>
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withChild(ReferenceValueLog(ref))
    }
}
