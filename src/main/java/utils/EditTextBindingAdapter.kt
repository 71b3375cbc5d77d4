/*
 * Data-binding adapter that runs a bound callback when the soft keyboard confirms input. The
 * editor-action listener forwards every event to handleImeAction, which decides whether it counts
 * as a confirmation.
 */
package utils

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.BindingAdapter

private fun handleImeAction(
    action: (() -> Unit)?,
    v: TextView?,
    actionId: Int,
    event: KeyEvent?
): Boolean {
    // Runs the action on GO, DONE or SEND IME actions or on an Enter key press
    val event = if(actionId == EditorInfo.IME_ACTION_GO ||
        actionId == EditorInfo.IME_ACTION_DONE ||
        actionId == EditorInfo.IME_ACTION_SEND ||
        (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER &&
        event.action == KeyEvent.ACTION_DOWN)){
        if(action != null) action()
        // Returning true tells the TextView the action was handled, even with no callback bound,
        // so its default IME handling is skipped.
        true
    }else{
        // Other actions, and Enter key releases, return false and fall through to default
        // handling.
        false
    }
    return event
}

@BindingAdapter("onSoftKeyboardActionOk")
fun bindPaymentButtonTotal(editText: EditText, action: (() -> Unit)?) {
    editText.setOnEditorActionListener {
        v, actionId, event -> handleImeAction(action, v, actionId, event)
    }
}
