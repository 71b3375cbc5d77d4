/*
 * A TimeProvider backed by the system wall clock, in milliseconds since the epoch.
 */
package com.ixvaza.cps.utils.time

class SystemTimeProvider: TimeProvider {
    override fun currentTimeInMs(): Long {
        return System.currentTimeMillis();
    }
}
