/*
 * Binding adapters that fill a TextView from an OperationRequest: one formats its total as money,
 * and the other shows a subtitle only for annulment and refund requests.
 */
package com.ixvaza.taponphone.ui.view

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.di.Injector
import com.ixvaza.taponphone.R
import com.model.ixvaza.checkout.OperationRequest
import money.MoneyConverter2 as MoneyConverter

@BindingAdapter("operationTotal")
fun TextView.setOperationTotal(operation: OperationRequest?) {
    // The converter is looked up through Injector on every binding call.
    val converter = Injector.inject<MoneyConverter>(MoneyConverter::class.java).value
    when (operation) {
        is OperationRequest.PaymentRequest -> text =
            converter.convertToStringWithCurrency(operation.total)
        is OperationRequest.HistoryRequest -> text =
            context.getString(
                R.string.negativeAmount,
                converter.convertToStringWithCurrency(operation.total)
            )
        // A null operation clears the text rather than keeping the previous amount.
        null -> text = ""

    }
}

@BindingAdapter("reverseOperationInfo")
fun TextView.setReverseOperationInfo(operation: OperationRequest?) {
    // The view is made visible first because the else branch hides it; without this step, a view
    // hidden once would stay hidden for later annulment or refund requests.
    visibility = View.VISIBLE
    text = when (operation) {
        is OperationRequest.HistoryRequest.AnnulmentRequest -> context.getString(R.string.activity_payment_annulment_subtitle)
        is OperationRequest.HistoryRequest.RefundRequest -> context.getString(R.string.activity_payment_renfund_subtitle)
        else -> {
            visibility = View.GONE
            ""
        }
    }
}
