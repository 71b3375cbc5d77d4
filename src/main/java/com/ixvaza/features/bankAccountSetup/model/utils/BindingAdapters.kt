/*
 * Provides a data binding adapter that lets a layout attach one callback to an EditText's keyboard
 * submit actions, installed as the view's editor action listener.
 */
package com.ixvaza.features.bankAccountSetup.model.utils

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.databinding.BindingAdapter

/**
 * Invokes [onAction] on the keyboard's go, send or done action, or when enter is pressed.
 */
@BindingAdapter("onSoftKeyboardActionOk")
fun EditText.bindPaymentButtonTotal(
    onAction: (() -> Unit)?
) {
    // Returning true marks the action handled; these actions are consumed even when onAction is
    // null.
    setOnEditorActionListener { view, actionId, event ->
        when {
            (actionId == EditorInfo.IME_ACTION_DONE) -> {
                onAction?.invoke()
                true
            }
            (actionId == EditorInfo.IME_ACTION_GO) -> {
                onAction?.invoke()
                true
            }
            (actionId == EditorInfo.IME_ACTION_SEND) -> {
                onAction?.invoke()
                true
            }
            // Enter also sends an up event, so checking ACTION_DOWN fires the callback once per
            // press.
            event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER ) && event.action == KeyEvent.ACTION_DOWN -> {
                onAction?.invoke()
                true
            }
            else -> false
        }
    }
}
