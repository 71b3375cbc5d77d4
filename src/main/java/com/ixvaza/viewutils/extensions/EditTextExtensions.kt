package com.ixvaza.viewutils.extensions

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText

/**
 * Method to set a callback when text of an edit text changes.
 * @param onTextChanged callback executed when text changed: CharSequence is the current text and Boolean is true if characters were added
 */
fun AppCompatEditText.addOnTextChangedListener(onTextChanged: (CharSequence?, Boolean) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        // count > 0 means characters were inserted; a pure deletion gives false, while replacing
        // "ab" with "c" (before 2, count 1) gives true.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            onTextChanged.invoke(s, count > 0)

        override fun afterTextChanged(s: Editable?) = Unit
    }
    addTextChangedListener(watcher)
    // Returned so the caller can pass it to removeTextChangedListener.
    return watcher
}
