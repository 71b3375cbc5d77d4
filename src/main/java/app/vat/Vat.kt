/*
 * Serializable VAT entry whose percentAmount scales amount by 100, so 0.5 gives 50.0.
 */
package app.vat

import java.io.Serializable

data class Vat(
    val id: Int,
    private val amount: Double,
    val name: String,
    private val selected: Boolean
) : Serializable {
    val percentAmount get() = amount * 100
    val isSelected get() = selected
}
