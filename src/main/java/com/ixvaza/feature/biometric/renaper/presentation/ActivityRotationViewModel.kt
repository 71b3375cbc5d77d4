/*
 * Lets screens request a screen orientation: setNewOrientation writes to private LiveData, and
 * observers read it through the ObservableValue wrapper.
 */
package com.ixvaza.feature.biometric.renaper.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.ObservableValue
import com.ixvaza.viewutils.general.ScreenOrientation

class ActivityRotationViewModel : ViewModel() {
    private val orientationSource = MutableLiveData<ScreenOrientation>()
    val orientationStatus = ObservableValue(orientationSource)

    fun setNewOrientation(orientation: ScreenOrientation) {
        // Assigning value must happen on the main thread.
        orientationSource.value = orientation
    }
}
