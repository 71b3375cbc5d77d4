/*
 * Runs one restartable countdown: start marks waiting and, after timeoutMillis (3,000 ms by
 * default), clears waiting and emits ConnectionError.TIMEOUT, unless stop or another start cancels
 * the pending job first.
 */
package com.ixvaza.onboarding.internetconnection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.state.mapIdentity
import com.ixvaza.onboarding.internetconnection.model.ConnectionError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectionTimeout constructor(
    private val timeoutMillis: Long = DEFAULT_CONNECTION_TIMEOUT, private val coroutineScope: CoroutineScope
) {

    private var job: Job? = null

    private val waitingData = MutableLiveData<Boolean>()

    val waiting: LiveData<Boolean> = waitingData.mapIdentity()

    private val errorData = MutableLiveData<ConnectionError>()

    val error: LiveData<ConnectionError> = errorData.mapIdentity()

    fun start() {
        // setValue requires the main thread, so start must be called there.
        waitingData.value = true
        job?.cancel()
        // A second start cancels the pending job and restarts the full wait; calling it 2 s after
        // the first moves the timeout from 3 s to 5 s after the first call.
        job = coroutineScope.launch {
            delay(timeoutMillis)
            waitingData.postValue(false)
            errorData.postValue(ConnectionError.TIMEOUT)
        }
    }

    fun stop() {
        // Stopping clears waiting without emitting any error; it also needs the main thread.
        waitingData.value = false
        job?.cancel()
    }

    companion object {
        const val DEFAULT_CONNECTION_TIMEOUT = 3_000L
    }
}
