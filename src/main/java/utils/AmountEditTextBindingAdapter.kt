/*
 * Data-binding adapter: the layout's currency attribute is assigned to the AmountEditText, null
 * included.
 */
package utils

import androidx.databinding.BindingAdapter

import com.ixvaza.view.text.AmountEditText
import com.model.ixvaza.model.MaterialCurrency

@BindingAdapter("currency")
fun bindPaymentButtonTotal(amountEditText: AmountEditText, currency: MaterialCurrency?) {
    amountEditText.currency = currency
}
