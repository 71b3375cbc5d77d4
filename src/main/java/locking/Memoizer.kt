/*
 * Maps keys to results; compute takes a key and a supplier and may return null.
 */
package locking

 interface Memoizer<K, V> {
	fun compute(key: K, supplier: () -> V): V?
}
