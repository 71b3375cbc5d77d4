/*
 * Runs an action repeatedly, doubling the delay each time, until complete() is called or the total
 * wait passes the timeout. The first run of fn happens only after the first delay. start suspends
 * for the whole loop, so complete() has to come from another coroutine or from fn itself. A
 * completed backoff cannot be restarted, and elapsed time and delay are never reset.
 */
package com.ixvaza.cps.utils.time

import kotlinx.coroutines.delay
import java.util.concurrent.TimeoutException

class ExponentialBackoff(private val startDelayInMs: Long, private val minTimeoutInMs: Long) {
    private var currentDelay: Long = startDelayInMs
    private var running: Boolean = false
    private var completed: Boolean = false
    private var elapsed: Long = 0

    suspend fun start(fn: () -> Unit) {
        if (completed) {
            throw IllegalStateException("Cant start a completed ExponentialBackoff")
        }
        running = true;
        startBackoff(fn)
    }

    fun complete() {
        completed = true
        running = false
    }

    fun isRunning(): Boolean {
        return running
    }

    // Waits, runs fn and doubles the delay until completed or stopped; throws once the total wait exceeds the timeout.
    private suspend fun startBackoff(fn: () -> Unit) {
        while (true) {
            delay(currentDelay)
            // Checked only after each delay, so complete() takes effect when the current wait
            // ends.
            if (completed || !running) {
                break
            } else {
                elapsed += currentDelay;
                // With a start of 100 and a timeout of 1000, waits of 100, 200 and 400 bring
                // elapsed to 700 and run fn three times. The next wait of 800 brings it to 1500
                // and throws without running fn.
                if (elapsed > minTimeoutInMs) {
                    running = false
                    throw TimeoutException()
                }
                fn()
                currentDelay *= 2;
            }
        }
    }

}
