/*
 * A function from P to a nullable R, plus a Boolean test on a key.
 */
package locking

 interface PredicateFunction<P, R: Any?> : (P) -> R? {
	fun test(key: P): Boolean
}
