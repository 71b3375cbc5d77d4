/*
 * Bindable terms-acceptance state; the form is valid exactly when accepted is true.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.ixvaza.feature.biometric.BR

class IdentityVerificationTyCDataForm constructor(
    startsAccepted: Boolean
) : BaseObservable() {

    @get:Bindable
    var accepted: Boolean = startsAccepted
        set(value) {
            // Notifies only on an actual change, so setting the same value sends no update.
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.accepted)
            }
        }

    @Bindable
    fun isValid() = accepted
}
