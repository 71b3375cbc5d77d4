package dn

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.ixvaza.mpossdk.BR
import com.ixvaza.mpossdk.R

/**
 * The discount form: the discount's name and value as the screen edits them, and the error each
 * field shows (a string resource id, or null for none).
 */
class AmountHolder : BaseObservable() {

    val amountValue = AmountField()

    @get:Bindable
    var nameError: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.nameError)
        }

    @get:Bindable
    var valueError: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.valueError)
        }

    /**
     * Both fields are required; each empty one shows its error and a filled one clears it.
     */
    fun isValid(): Boolean {
        nameError = if (amountValue.amountText.isNullOrBlank()) R.string.ingresa_un_nombre_valido else null
        valueError = if (amountValue.text.value.isNullOrBlank()) R.string.este_campo_es_obligatorio else null
        return nameError == null && valueError == null
    }

    /**
     * The name is the field's label; the value is the text typed, with its "$" or "%" sign.
     */
    class AmountField {
        var label: String? = ""
        val text = MutableLiveData("")

        val amountText: String?
            get() = label
    }
}
