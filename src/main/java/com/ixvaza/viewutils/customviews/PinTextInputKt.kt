/*
 * Data binding adapters that give PinTextInput two-way binding on "text". They read its text and
 * report its changes to binding through onTextChangedListener.
 */
@file:JvmName("PinTextInputKt")

package com.ixvaza.viewutils.customviews

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@BindingAdapter("text")
fun bindPinText(pinTextInput: PinTextInput, value: String?) {
    // Skipping equal values avoids rewriting the fields and moving focus; a null value becomes
    // empty text.
    if (value != pinTextInput.text) {
        pinTextInput.text = value ?: ""
    }
}

@InverseBindingAdapter(attribute = "text")
fun bindPinTextInverse(pinTextInput: PinTextInput): String {
    return pinTextInput.text
}

@BindingAdapter("textAttrChanged")
fun setListeners(pinTextInput: PinTextInput, inverseBindingListener: InverseBindingListener) {
    // Replaces any listener already set on the view.
    pinTextInput.onTextChangedListener = object : PinTextInput.OnTextChangedListener {
        override fun onTextChanged(text: String) {
            inverseBindingListener.onChange()
        }
    }
}
