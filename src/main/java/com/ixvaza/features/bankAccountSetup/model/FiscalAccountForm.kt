/*
 * Data-binding form that holds a fiscal id. Assigning formattedValue wraps the raw text, and the
 * fiscalAccountID setter sanitizes it and tells bound views to refresh both the formatted text and
 * the validity flag. Validity runs the pattern against the stored value without dashes.
 */
package com.ixvaza.features.bankAccountSetup.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.party.FiscalId
import app.party.FiscalId.FiscalIdValue
import java.util.regex.Pattern

class FiscalAccountForm(
    private val maxLength: Int,
    private val validIdPattern: Pattern,
    id: String?
) : BaseObservable() {

    /**
     * A property initializer skips the setter, so the initial id is neither sanitized nor
     * announced.
     */
    var fiscalAccountID: FiscalId = FiscalIdValue(id ?: "")
        set(value) {
            field = value.getSanitized(maxLength)
            notifyPropertyChanged(BR.formattedValue)
            notifyPropertyChanged(BR.valid)
        }

    val isValid: Boolean
        @Bindable
        get() = validIdPattern.matcher(fiscalAccountID.value).matches()

    var formattedValue: String
        @Bindable
        get() = fiscalAccountID.getFormattedID(maxLength)
        set(formattedValue) {
            if(fiscalAccountID is FiscalIdValue){
                fiscalAccountID = FiscalIdValue(formattedValue)
            }
        }
}
