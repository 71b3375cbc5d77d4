/*
 * Collects named, timestamped events in one shared list. On print it logs each event's gap from
 * the previous one and the summed total, then clears the list.
 */
package com.ixvaza.tapOnPhoneSdk.utils

import android.util.Log

object TimeTracker {
    class Events(val event: String) {
        val instant = System.currentTimeMillis()
    }

    private val events = mutableListOf<Events>()

    fun trackEvent(log: Events) {
        events.add(log)
    }

    fun print() {
        if (events.isEmpty()) return
        var total = 0L
        Log.d("TIME_TRACKER", events[0].event + " -> 0 ms")
        for (i in 1..events.lastIndex) {
            // For events at 100, 130 and 180 ms, this logs 0, 30 and 50, with a total of 80.
            val elapsed = events[i].instant - events[i - 1].instant
            total += elapsed
            Log.d("TIME_TRACKER", events[i].event + " -> " + elapsed + " ms")
        }
        events.clear()
        Log.d("TIME_TRACKER", "total time $total ms")
    }
}
