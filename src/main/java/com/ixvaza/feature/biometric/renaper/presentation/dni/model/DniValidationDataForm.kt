/*
 * Backs the DNI data-binding form with an immutable DniData: each field setter replaces it with a
 * copy, and any replacement notifies all three bound fields. Validity needs a digits-only number
 * longer than six characters, an eleven-digit tramite and a chosen gender.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.ixvaza.feature.biometric.BR
import com.model.ixvaza.model.account.identification.DniData
import identity.Gender
import java.util.regex.Pattern

class DniValidationDataForm constructor(
    dniData: DniData = DniData()
) : BaseObservable() {

    var dniData = dniData
        set(value) {
            field = value
            notifyPropertyChanged(BR.dniNumber)
            notifyPropertyChanged(BR.tramite)
            notifyPropertyChanged(BR.gender)
        }

    /**
     * A null idNumber reads as an empty string, so a blank form is invalid rather than failing.
     */
    @get:Bindable
    var dniNumber: String
        get() = dniData.idNumber ?: ""
        set(value) {
            dniData = dniData.copy(idNumber = value)
        }

    @get:Bindable
    var gender: Gender?
        get() = dniData.gender
        set(value) {
            dniData = dniData.copy(gender = value)
        }

    @get:Bindable
    var tramite: String
        get() = dniData.tramite ?: ""
        set(value) {
            dniData = dniData.copy(tramite = value)
        }

    @get:Bindable
    val isValid
        get() = isDniNumberValid && isTramiteValid && hasGender

    private val hasGender
        get() = gender != null
    /**
     * Pattern.matches checks the whole string: "1234567" passes, "123456" is too short and
     * "12.345.678" fails on the dots.
     */
    private val isDniNumberValid
        get() = dniNumber.length > 6 && Pattern.matches(numberPattern, dniNumber)
    private val isTramiteValid
        get() = tramite.length == 11 && Pattern.matches(numberPattern, tramite)

    private val numberPattern = "[0-9]+"
}
