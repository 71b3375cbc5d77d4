/*
 * Data-binding adapters that pass a sale's total to a PaymentButton and choose an ImageButton's
 * icon from the current input mode; a null value leaves either view as it was.
 */
package com.ixvaza.features.sale.wallet.implementation.presentation.viewutils

import android.widget.ImageButton
import androidx.databinding.BindingAdapter
import com.ixvaza.features.sale.model.SaleInputMode
import com.ixvaza.features.sale.views.PaymentButton
import com.ixvaza.features.sale.wallet.implementation.R
import com.model.ixvaza.model.MaterialMoney

@BindingAdapter("total")
fun bindPaymentButtonTotal(
    paymentButton: PaymentButton,
    money: MaterialMoney?
) {
    money?.let { paymentButton.setTotal(it) }
}

@BindingAdapter(value = ["saleInputMode"])
fun bindSaleInputTypeButton(button: ImageButton, saleInputMode: SaleInputMode?) {
    // Any mode other than Manual or Inventory, including null, falls into the empty branch and
    // keeps the button's current image.
    when (saleInputMode) {

        SaleInputMode.Manual -> {
            button.setImageResource(R.drawable.tab_catalog)
        }

        SaleInputMode.Inventory -> {
            button.setImageResource(R.drawable.keyboard_selected)
        }
        else -> {

        }
    }
}
