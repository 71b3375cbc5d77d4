/*
 * Accepts any single value that is not null, as observe1 requires.
 */
package app.state

internal object NotNullPredicate : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return p1 != null
    }
}
