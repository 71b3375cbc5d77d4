/*
 * Data-binding adapters that let layouts set PinEditText listeners and options through attributes.
 * The two listener adapters wrap a nullable lambda in the view's listener interface and skip the
 * call when the lambda is null. The other adapters pass the bound value straight to the view.
 */
package com.ixvaza.viewutils.customviews

import androidx.databinding.BindingAdapter

@BindingAdapter("onPinInputChanged")
fun onPinInputChanged(pinTextInput: PinEditText, callback: (() -> Unit)?) {
    pinTextInput.setOnInputChangedListener(object : PinEditText.OnInputChangedListener {
        override fun onInputChanged() {
            if (callback != null) {
                callback()
            }
        }
    })
}

@BindingAdapter("onPinInputCompleted")
fun onPinInputCompleted(pinTextInput: PinEditText, callback: (() -> Unit)?) {
    pinTextInput.setOnInputCompletedListener(object : PinEditText.OnInputCompletedListener {
        override fun onInputCompleted() {
            if (callback != null) {
                callback()
            }
        }
    })
}

@BindingAdapter("hideInput")
fun setHideInput(et: PinEditText, hideInput: Boolean) {
    et.setHideInput(hideInput)
}

/**
 * Passes the bound int on unchanged, with no range check here.
 */
@BindingAdapter("maxLength")
fun setMaxLength(et: PinEditText, maxLength: Int) {
   et.setMaxLength(maxLength)
}

@BindingAdapter("showCurrentCharacter")
fun showCurrentCharacter(et: PinEditText, showCurrentCharacter: Boolean) {
    et.showCurrentCharacter(showCurrentCharacter)
}
