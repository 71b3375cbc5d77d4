package reader.qpos

internal class DelayedCheckStart(
    private val reader: MaterialQposReader
) : () -> Unit {
    override fun invoke() {
        // Waits through sleepMillis(400) before the connection state is started.
        reader.sleepMillis(400)
        reader.connectionState.start()
    }
}
