/*
 * Builds a thread that runs block, applying only the options given and starting it unless start is
 * false.
 */
package app.thread

fun createThread(
        start: Boolean = true,
        daemon: Boolean = false,
        loader: ClassLoader? = null,
        name: String? = null,
        priority: Int = -1,
        block: () -> Unit
): Thread {
    val thread = object : Thread() {

        override fun run() {
            block()
        }
    }

    if (daemon) thread.isDaemon = true
    // The default -1 is skipped, so the thread keeps its inherited priority.
    if (priority > 0) thread.priority = priority
    if (name != null) thread.name = name
    if (loader != null) thread.contextClassLoader = loader
    if (start) thread.start()

    return thread
}
