/*
 * Deferred action that passes the captured tags to handleContactlessCardTap; it throws if tags is
 * null.
 */
package reader.qpos

import java.util.Hashtable

internal class SaveTlvTags(
    private val reader: MaterialQposReader,
    private val tags: Hashtable<String, String>?
) : () -> Unit {
    override fun invoke() = reader.handleContactlessCardTap(tags!!)
}
