package viewUtils

import android.content.Context
import android.util.AttributeSet
import com.ixvaza.view.text.AmountEditText
import model.DefaultCurrencyProvider

/**
 * Amount edit text whose currency is set by its numeric ISO 4217 code (as data binding hands it),
 * taken from the branch's currencies. A null code leaves the text unformatted.
 */
class MaterialMoneyEditText : AmountEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setCurrencyCode(currencyCode: String?) {
        currency = currencyCode?.let { DefaultCurrencyProvider.getInstance().getCurrencyFor(it) }
    }
}
