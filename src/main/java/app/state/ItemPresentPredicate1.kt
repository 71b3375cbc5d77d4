/*
 * Accepts a value list only when its first element is non-null.
 */
package app.state

internal object ItemPresentPredicate1 : (List<Any?>) -> Boolean {
    override fun invoke(p1: List<Any?>): Boolean {
        return p1[0] != null
    }
}
