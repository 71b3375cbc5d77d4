/*
 * Writes one "Tag:"-prefixed entry per tag, in list order; an empty list writes nothing.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

class TagListLogger(private val tags: List<String>) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        tags.forEach {
            element.log("Tag: %s".format(it))
        }
    }
}
