package toolbar

/**
 * Whether the host gives the screens' toolbar a title of its own; without one each screen sets
 * its default title.
 */
class ToolbarConfiguration(private val customTitle: Boolean = false) {
    fun hasCustomTitle(): Boolean = customTitle
}
