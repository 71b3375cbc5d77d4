/*
 * Wraps an IntervalLiveData countdown in a MediatorLiveData, so the countdown can be restarted
 * without observers switching to another LiveData. Each tick of the current source becomes this
 * object's value, and reset swaps in a fresh countdown.
 */
package com.ixvaza.onboarding.otp.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class TimerLiveData(
    private var millisInFuture: Long,
    private val countDownInterval: Long,
    private val timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    private val context: CoroutineContext = EmptyCoroutineContext
): MediatorLiveData<Long>() {
    private var currentSource: LiveData<Long> =
        IntervalLiveData(
            millisInFuture = millisInFuture,
            countDownInterval = countDownInterval,
            timeUnit = timeUnit,
            context = context)

    init {
        // MediatorLiveData only observes its sources while it has active observers, so the
        // countdown runs only while someone is observing.
        addSource(currentSource) {
            onTick(it)
        }
    }

    private fun onTick(millisUntilFinished: Long) {
        value = millisUntilFinished
    }

    /**
     * Setting the value directly means reset must run on the main thread, and observers see the
     * full duration at once, before the new source's first tick.
     */
    fun reset(millisInFuture: Long) {
        this.millisInFuture = millisInFuture
        value = millisInFuture
        // Dropping the old source stops its remaining ticks from reaching this mediator; without
        // this, the old and new countdowns would interleave.
        removeSource(currentSource)
        currentSource = IntervalLiveData(
            millisInFuture = this@TimerLiveData.millisInFuture,
            countDownInterval = countDownInterval,
            timeUnit = timeUnit,
            context = context
        )
        addSource(currentSource) {
            onTick(it)
        }
    }
}
