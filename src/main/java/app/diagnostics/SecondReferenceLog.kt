/*
 * Reads the shared ref's element when invoked and logs it after a fixed prefix; a null element
 * prints as null.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement
import kotlin.jvm.internal.Ref

internal class SecondReferenceLog(
    private val ref: Ref.ObjectRef<String>
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("84: " + ref.element)
    }
}
