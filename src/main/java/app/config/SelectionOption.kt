/*
 * An optional integer choice: either the Unset singleton or a Selected value.
 */
package app.config

sealed class SelectionOption {
    object Unset : SelectionOption()
    /**
     * Not a data class, so two Selected(3) instances compare unequal.
     */
    class Selected(value: Int) : SelectionOption() {
        val value: Int = value
    }
}
