/*
 * Data binding adapters that give TextInput two-way android:text support: the setter pushes values
 * in, the getter reads them back, and one tracked watcher notifies the binding when text changes.
 */
@file:JvmName("TextInputKt")

package com.ixvaza.viewutils.customviews

import android.text.Editable
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.ListenerUtil
import androidx.databinding.adapters.TextViewBindingAdapter
import com.ixvaza.viewutils.R

@InverseBindingAdapter(attribute = "android:text", event = "android:textAttrChanged")
fun getTextInputText(textInput: TextInput): String = textInput.getText()

@BindingAdapter("android:text")
fun setTextInputText(textInput: TextInput, text: String?) {
    // Skipping equal text avoids a write that would fire the watcher, notify the binding and
    // trigger another write.
    if (text != textInput.getText())
        textInput.setText(text)
}

@BindingAdapter(value = ["android:afterTextChanged", "android:textAttrChanged"], requireAll = false)
fun setTextWatcher(
    textInput: TextInput,
    afterTextChanged: TextViewBindingAdapter.AfterTextChanged?,
    textAttrChanged: InverseBindingListener?
) {
    val newValue =
        textInput.addTextChangedListener(afterTextChanged = { editable: Editable ->
            afterTextChanged?.afterTextChanged(editable)
            textAttrChanged?.onChange()
        })
    // The watcher is stored under the R.id.textWatcher tag and the previous one is returned, so
    // rebinding replaces watchers instead of stacking them.
    val oldValue = ListenerUtil.trackListener(textInput, newValue, R.id.textWatcher)
    if (oldValue != null) {
        textInput.removeTextChangedListener(oldValue)
    }
}
