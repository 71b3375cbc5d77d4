/*
 * Observable form that holds an IdentityVerification whose fiscal ID is edited through data
 * binding, and is valid only when that ID is at least eight digits.
 */
package com.ixvaza.feature.biometric.renaper.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.ixvaza.feature.biometric.BR
import identity.IdentityVerification
import java.util.regex.Pattern

class FinalVerificationDataForm : BaseObservable() {
    private val fiscalIdRegex = "[0-9]+"

    var identityVerification: IdentityVerification = IdentityVerification.IdentityVerificationBuilder().build()
        set(value) {
            field = value
            // Replacing the whole object, including through setFiscalId, refreshes bindings on
            // fiscalId and valid.
            notifyPropertyChanged(BR.fiscalId)
            notifyPropertyChanged(BR.valid)
        }

    @Bindable
    fun getFiscalId() =identityVerification.fiscalId ?: ""

    fun setFiscalId(value: String) {
        identityVerification = identityVerification.copy(fiscalId = value)
    }

    private fun hasValidFiscalId(): Boolean {
        // Both checks run on the same string, so "1234567" fails on length, "1234567A" fails the
        // digits-only pattern, and "12345678" passes.
        return getFiscalId().length >= 8 && Pattern.matches(fiscalIdRegex, getFiscalId())
    }

    @Bindable
    fun isValid() = hasValidFiscalId()
}
