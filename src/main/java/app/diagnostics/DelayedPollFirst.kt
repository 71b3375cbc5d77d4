/*
 * Waits 400 ms on the reader, then calls disconnect on reader.posStateOf.
 */
package app.diagnostics

internal class DelayedPollFirst(private val reader: MagicPosReader): () -> Unit {
    override fun invoke() {
        reader.pauseMillis(400)
        reader.posStateOf.disconnect()
    }
}
