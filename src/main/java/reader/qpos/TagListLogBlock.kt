/*
 * Passes a TagListLogger for the tag list to the element's withChild.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

class TagListLogBlock(private val tags: List<String>) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.withChild(TagListLogger(tags))
    }
}
