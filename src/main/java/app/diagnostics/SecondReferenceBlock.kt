/*
 * Nests a SecondReferenceLog under the given element, handing over the ObjectRef itself rather
 * than its current string.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement
import kotlin.jvm.internal.Ref

internal class SecondReferenceBlock(
    private val ref: Ref.ObjectRef<String>
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withChild(SecondReferenceLog(ref))
    }
}
