/*
 * Lists three instance scope kinds: Singleton, Factory and Scoped.
 */
package app.scope

enum class ScopeKind {
    Singleton,
    Factory,
    Scoped,
}
