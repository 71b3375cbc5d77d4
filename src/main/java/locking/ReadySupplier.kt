/*
 * A function producing T that also gives a Boolean readiness flag through isReady.
 */
package locking

 interface ReadySupplier<T: Any?> : () -> T {
	fun isReady(): Boolean
}
