/*
 * Forwards lock and unlock to a wrapped Lock, which is a new ReentrantLock by default; subclasses
 * reach it through getLock.
 */
package locking

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class DelegatingLock(private val lock: Lock = ReentrantLock()) :
    LockApi {

    protected fun getLock(): Lock {
        return lock
    }

    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
