/*
 * Declares factories for this package's supplier, cache, memoizer and function types, leaving how
 * each one locks or caches to the implementing class.
 */
package locking

 interface LockFactories {

	fun <T : Any> createConditional(
		supplier: () -> T,
		whenTrue: (Boolean) -> T,
		consumer: (T) -> Unit
	): ReadySupplier<T>
	
	fun <K : Any, V : Any> createTransformer(function: (K) -> V): Transformer<K, V>

	fun <K : Any, V : Any> createCacheMap(): CacheMap<K, V>

	fun <T : Any> createLazySupplier(supplier: () -> T): ReadySupplier<T>

	/**
	 * Unlike the other members, this returns a computed value directly instead of a wrapper around
	 * the supplier.
	 */
	fun <T : Any> getOrCompute(supplier: () -> T): T

	fun <T : Any> createSupplier(supplier: () -> T): Supplier<T>

	fun <T : Any> createReadySupplier(supplier: () -> T, defaultValue: T): ReadySupplier<T>

	fun <K : Any, V : Any> createMemoizer(): Memoizer<K, V>

	fun <K : Any, V : Any> createPredicateCache(computableFunction: (K) -> V): PredicateFunction<K, V>
}
