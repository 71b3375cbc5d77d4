/*
 * Data-binding adapter for an installment price label: without a financial rate it shows the
 * no-interest string in the exalted color, otherwise the amount formatted with currency in the
 * regular price color.
 */
package com.ixvaza.payments.additionaldata.installmentsImplementation.utils

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.ixvaza.payments.additionaldata.installmentsImplementation.R
import com.model.ixvaza.model.MaterialMoney
import money.MoneyConverter2
import org.koin.java.KoinJavaComponent

@BindingAdapter("hasFinancialRate", "amountWithInterests")
fun setText(textView: TextView, hasFinancialRate: Boolean, money: MaterialMoney?) {
    if (!hasFinancialRate) {
        textView.text = textView.context.getString(R.string.no_interest)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.installments_item_price_exalted))
    } else {
        val moneyConverter = KoinJavaComponent.inject<MoneyConverter2>(MoneyConverter2::class.java).value
        // With a financial rate but a null amount, the label is left empty rather than failing.
        textView.text = if (money != null) moneyConverter.convertToStringWithCurrency(money) else ""
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.installments_item_price))
    }
}
