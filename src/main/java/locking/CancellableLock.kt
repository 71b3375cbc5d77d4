/*
 * A lock that waits in timed tryLock attempts of 50 ms, running checkCancelled between attempts so
 * the wait can be abandoned; unlock is inherited from DelegatingLock.
 */
package locking

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CancellableLock : DelegatingLock {

    private val checkCancelled: Runnable
    private val interruptedHandler: (InterruptedException) -> Unit

    constructor(
        lock: Lock,
        checkCancelled: Runnable,
        interruptedHandler: (InterruptedException) -> Unit
    ) : super(lock) {
        this.checkCancelled = checkCancelled
        this.interruptedHandler = interruptedHandler
    }

    // Polls the lock so that cancellation can be checked while waiting.
    override fun lock() {
        try {
            while (!getLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                // Runs after each failed attempt, so about every 50 ms; if it returns normally,
                // waiting goes on.
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            // An interrupt ends the wait without taking the lock, so calling unlock afterwards on
            // a ReentrantLock would throw IllegalMonitorStateException.
            interruptedHandler(e)
        }
    }

    constructor(
        checkCancelled: Runnable,
        interruptedHandler: (InterruptedException) -> Unit
    ) : this(ReentrantLock(), checkCancelled, interruptedHandler)
}
