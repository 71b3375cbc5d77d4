package app.state

import androidx.lifecycle.LiveData

/**
 * A [MappedLiveEvent] that passes the values of its source through unchanged.
 */
open class PassthroughLiveData<T : Any>(
    mappedLiveData: LiveData<T>,
) : MappedLiveEvent<T, T>(mappedLiveData, { it })
