/*
 * Same steps as DelayedPollFirst: a 400 ms pause on the reader, followed by
 * posStateOf.disconnect().
 */
package app.diagnostics

internal class DelayedPollSecond(private val reader: MagicPosReader): () -> Unit {
    override fun invoke() {
        reader.pauseMillis(400)
        reader.posStateOf.disconnect()
    }
}
