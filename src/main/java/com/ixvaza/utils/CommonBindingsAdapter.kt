/*
 * Data binding adapters that fill TextViews from an address or a money amount, and fade a
 * ViewGroup in or out. Each adapter does nothing when its bound value is null, so the view keeps
 * whatever it showed last.
 */
package com.ixvaza.utils

import android.text.Spannable
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.general.TopAlignedSpan
import com.model.ixvaza.model.Address
import com.model.ixvaza.model.MaterialMoney
import model.MaterialMoneyHelper

@BindingAdapter("address")
fun TextView.bindAddress(address: Address?) {
    address?.let {
        text = address.street + " " + address.number + " " + context.getString(R.string.floor) + " " + address.apartment + "\n" + address.city.name + ", " + address.province.name
    }
}

/**
 * When a ratio is given, the first currency.symbol.length characters are wrapped in
 * TopAlignedSpan, so the formatted string must start with the symbol; a one-character symbol spans
 * index 0 only.
 */
@BindingAdapter("amount", "amountSizeRatio", requireAll = false)
fun TextView.bindAmount(amount: MaterialMoney?, ratio: Float?) {
    amount?.let {
        if(ratio != null) {
            val text = SpannableString(MaterialMoneyHelper.asString(it, ""))
            text.setSpan(TopAlignedSpan(ratio), 0, it.currency.symbol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.text = text
        } else {
            this.text = MaterialMoneyHelper.asString(it, "")
        }
    }
}

@BindingAdapter("negativeAmount", "amountSizeRatio", requireAll = false)
fun TextView.bindNegativeAmount(amount: MaterialMoney?, ratio: Float?) {
    amount?.let {
        if(ratio != null) {
            val text = SpannableString(MaterialMoneyHelper.asNegativeString(it, ""))
            // Here the span reaches one character past the symbol length, so with a one-character
            // symbol it covers indices 0 and 1.
            text.setSpan(TopAlignedSpan(ratio), 0, it.currency.symbol.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.text = text
        } else {
            this.text = MaterialMoneyHelper.asNegativeString(it, "")
        }
    }
}

@BindingAdapter("showContents")
fun ViewGroup.bindShowContents(show: Boolean?) {
    // Only alpha is animated, over 250 ms, so a faded-out group still takes its layout space.
    show?.let {
        if(it) {
            animate().alpha(1.0f).apply {
                duration = 250
            }.start()
        } else {
            animate().alpha(0.0f).apply {
                duration = 250
            }.start()
        }
    }
}
