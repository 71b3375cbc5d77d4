package com.ixvaza.viewutils.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Adds to the edit text a [SafeTextWatcher] that hands each change to the given functions, and
 * returns it so that it can be removed later.
 */
fun addSafeTextChangedListener(
    editText: EditText,
    beforeTextChanged: (CharSequence, Int, Int, Int) -> Unit,
    onTextChanged: (CharSequence, Int, Int, Int) -> Unit,
    afterTextChanged: (Editable) -> Unit
): TextWatcher = object : SafeTextWatcher() {
    override fun safeBeforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) =
        beforeTextChanged(s, start, count, after)

    override fun safeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
        onTextChanged(s, start, before, count)

    override fun safeAfterTextChanged(s: Editable) = afterTextChanged(s)
}.also { editText.addTextChangedListener(it) }
