/*
 * Builds a countdown LiveData that emits the remaining time in the caller's unit, starting at the
 * full duration and going down by one interval after each delay. Emission stops once the remaining
 * time goes negative, so zero is emitted when the total is a multiple of the interval.
 */
package com.ixvaza.onboarding.otp.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.delay

/**
 * Emits the remaining time, expressed in [timeUnit], every [countDownInterval]
 * until it drops below zero.
 */
fun IntervalLiveData(
    millisInFuture: Long,
    countDownInterval: Long,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    context: CoroutineContext = EmptyCoroutineContext
): LiveData<Long> {
    return liveData(context) {
        var millisUntilFinished = timeUnit.toMillis(millisInFuture)
        val countDownIntervalInMillis = timeUnit.toMillis(countDownInterval)

        // For example, 3 seconds with a 1-second interval emits 3, 2, 1 and 0, then stops.
        while (millisUntilFinished >= 0) {
            emit(timeUnit.convert(millisUntilFinished, TimeUnit.MILLISECONDS))
            millisUntilFinished -= countDownIntervalInMillis
            delay(countDownIntervalInMillis)
        }
    }
}
