/*
 * Data binding adapter that picks the HTML description text for a TextView from the set of card
 * brands.
 */
package com.ixvaza.taponphone.ui.view

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.ixvaza.taponphone.R
import com.ixvaza.viewutils.extensions.setHtmlText
import com.model.ixvaza.model.CardBrand2 as CardBrand

@BindingAdapter("tapOnPhoneDescription")
fun TextView.tapOnPhoneDescription(cardBranch: Set<CardBrand>?) {
    // A null set leaves the current text untouched.
    cardBranch?.let {
        when {
            it.contains(CardBrand.VISA) && it.contains(CardBrand.MASTER) -> {
                setHtmlText(context.getString(R.string.tap_on_phone_description_visa_or_master))
            }
            it.contains(CardBrand.VISA) -> {
                setHtmlText(context.getString(R.string.tap_on_phone_description_visa))
            }
            else -> {
                // Any set without VISA lands here, so both {MASTER} and an empty set show the
                // Master text.
                setHtmlText(context.getString(R.string.tap_on_phone_description_master))
            }
        }
    }
}
