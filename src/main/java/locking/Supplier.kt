/*
 * A no-argument function returning T, usable as a property delegate through LockDelegates.
 */
package locking

 interface Supplier<T: Any?> : (() -> T)
