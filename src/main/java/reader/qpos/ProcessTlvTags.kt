/*
 * Deferred action that passes the captured tags to handleMagneticSwipe; it throws if tags is null.
 */
package reader.qpos

import java.util.Hashtable

internal class ProcessTlvTags(
    private val reader: MaterialQposReader,
    private val tags: Hashtable<String, String>?
) : () -> Unit {
    override fun invoke() = reader.handleMagneticSwipe(tags!!)
}
