/*
 * Names three variance kinds; toString yields the keyword, empty for INV.
 */
package app.typesystem

enum class TypeVariance(private val presentation: String) {
    IN("in"),
    OUT("out"),
    INV("");

    override fun toString(): String = presentation
}
