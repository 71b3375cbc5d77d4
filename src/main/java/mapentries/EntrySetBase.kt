/*
 * Abstract mutable set of map entries whose contains and remove are sealed to delegate to
 * containsEntry and removeEntry, which subclasses implement.
 */
package mapentries

abstract class EntrySetBase<E: Map.Entry<K, V>, K, V> : kotlin.collections.AbstractMutableSet<E>() {
    final override operator fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    abstract fun removeEntry(element: Map.Entry<*, *>): Boolean
}
