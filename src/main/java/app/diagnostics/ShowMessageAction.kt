/*
 * Deferred call that, when invoked, passes the stored message to the reader's handleOnlineRequest.
 */
package app.diagnostics

internal class ShowMessageAction(private val reader: MagicPosReader, private val msg: String): () -> Unit {
    override fun invoke() { reader.handleOnlineRequest(msg) }
}
