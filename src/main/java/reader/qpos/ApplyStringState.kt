/*
 * Deferred action that passes the stored state string to handleEmvOnlineRequest when invoked.
 */
package reader.qpos

internal class ApplyStringState(
    private val reader: MaterialQposReader,
    private val state: String
) : () -> Unit {
    override fun invoke() = reader.handleEmvOnlineRequest(state)
}
