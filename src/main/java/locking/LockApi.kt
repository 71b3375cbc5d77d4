package locking

 interface LockApi {
	fun lock()

	fun unlock()

	companion object {
		// Falls back to a plain reentrant lock unless both cancellation hooks are given.
		fun create(
			checkCancelled: Runnable?,
			interruptedHandler: ((InterruptedException) -> Unit)?
		): DelegatingLock {
			// Supplying only one hook still yields a plain lock with no cancellation.
			return if ((checkCancelled != null && interruptedHandler != null)) CancellableLock(
				checkCancelled,
				interruptedHandler
			) else DelegatingLock()
		}
	}
}
