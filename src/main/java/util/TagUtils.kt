package util

import emv.EmvTag

object TagUtils {
    @JvmStatic
    fun containsTag(tags: Array<out EmvTag>, tag: EmvTag): Boolean = tags.any { it == tag }
}
