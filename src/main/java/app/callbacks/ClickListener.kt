/*
 * Declares a callback interface whose only method, onTriggered, takes no arguments.
 */
package app.callbacks

interface ClickListener {
    fun onTriggered()
}
