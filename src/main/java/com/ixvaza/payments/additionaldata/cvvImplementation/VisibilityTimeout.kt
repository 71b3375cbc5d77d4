package com.ixvaza.payments.additionaldata.cvvImplementation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.state.mapIdentity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Exposes a [running] flag that becomes true on [start] and turns false again
 * once the configured delay has elapsed, or immediately on [stop].
 */
class VisibilityTimeout(
    delay: Long = DEFAULT_VISIBILITY_TIMEOUT,
    private val coroutineScope: CoroutineScope,
) {
    private val delayMillis: Long = delay

    private val mutableRunning = MutableLiveData(false)
    val running: LiveData<Boolean> = mutableRunning.mapIdentity()

    private var job: Job? = null

    fun start() {
        // Cancel the earlier timer so it cannot turn running false before this new delay ends.
        job?.cancel()
        // Setting value directly requires the main thread, so start and stop must be called there.
        mutableRunning.value = true
        job = coroutineScope.launch {
            delay(delayMillis)
            // postValue is used because the delay may finish on a background thread.
            mutableRunning.postValue(false)
        }
    }

    fun stop() {
        job?.cancel()
        mutableRunning.value = false
    }

    companion object {
        /**
         * Milliseconds.
         */
        const val DEFAULT_VISIBILITY_TIMEOUT = 1200L
    }
}
