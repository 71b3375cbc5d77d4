/*
 * MediatorLiveData that holds a data-binding observable and posts it again whenever one of its
 * properties changes, so observers see changes made in place. Both setters move the property
 * callback from the previous object to the new one.
 */
package app.state

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.MediatorLiveData

class ObservableLiveData<T>(initialValue: T?=null) : MediatorLiveData<T>() where T : BaseObservable {
    private val changeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // This posts the same instance again, and because postValue reruns updateCallback,
            // that object keeps a single registration.
            postValue(value)
        }
    }

    private var observed: T? = null

    init {
        initialValue?.let { value = it }
    }

    override fun postValue(value: T?) {
        updateCallback(value)
        super.postValue(value)
    }

    override fun setValue(value: T?) {
        updateCallback(value)
        super.setValue(value)
    }

    private fun updateCallback(value: T?) {
        // Detaches the old object only when it is being replaced.
        if (observed !== value) observed?.removeOnPropertyChangedCallback(changeCallback)
        observed = value
        // Removing before adding keeps at most one registration when the same object is set again.
        value?.removeOnPropertyChangedCallback(changeCallback)
        value?.addOnPropertyChangedCallback(changeCallback)
    }
}
