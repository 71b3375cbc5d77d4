/*
 * A LockApi whose lock and unlock do nothing, shared as a single object.
 */
package locking

 object NoOpLock : LockApi {
	override fun lock() {}

	override fun unlock() {}
}
