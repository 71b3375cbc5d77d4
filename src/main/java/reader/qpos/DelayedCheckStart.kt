package reader.qpos

internal class DelayedCheckStart(
    private val reader: MaterialQposReader
) : () -> Unit {
    override fun invoke() {
        // Waits through sleepFor(400) before the connection state is started.
        reader.sleepFor(400)
        reader.connectionState.start()
    }
}
