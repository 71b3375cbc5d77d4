/*
 * Deferred action that stops the reader's connection state when invoked.
 */
package reader.qpos

internal class StopSession(
    private val reader: MaterialQposReader
) : () -> Unit {
    override fun invoke() = reader.connectionState.stop()
}
