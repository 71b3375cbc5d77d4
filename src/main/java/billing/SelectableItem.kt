/*
 * Plain list entry with a type, label, description and mutable selection flag; strings default to
 * empty.
 */
package billing

class SelectableItem(
        val type: String = "",
        val label: String = "",
        val description: String = "",
        /**
         * Indica si esta seleccionado.
         */
        var isSelected: Boolean = false
) {
    val isTypeEmpty get() = type.isEmpty()
}
