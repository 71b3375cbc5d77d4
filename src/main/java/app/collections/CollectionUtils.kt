/*
 * Two collection helpers: one merges collections in insertion order, and one drops missing or
 * inactive Koin scopes.
 */
@file:JvmName("CollectionUtils")

package app.collections

import org.koin.core.scope.Scope
import util.ItemList

// Adds into an existing LinkedHashSet in place; otherwise copies both into a new one.
fun <T> union(c: Collection<T>?, collection: Collection<T>): Collection<T>? {
    // An empty addition returns c unchanged, even when c is null; a null c returns collection
    // itself, not a copy.
    if (collection.isEmpty()) {
        return c
    }
    if (c == null) {
        return collection
    }
    if (c is LinkedHashSet<*>) {
        (c as LinkedHashSet<T>).addAll(collection)
        return c
    }
    // For example, the list [1, 2] with [2, 3] gives the new set [1, 2, 3].
    val aset = LinkedHashSet<T>(c)
    aset.addAll(collection)
    return aset
}

/**
 * Keeps the input order and skips every null and Scope.Inactive entry.
 */
fun filterActiveScopes(scopes: Iterable<Scope?>): ItemList<Scope> {
    val activeScopes = ItemList<Scope>()

    scopes.forEach {
        if (it != null && it != Scope.Inactive) {
            activeScopes.add(it)
        }
    }

    return activeScopes
}
