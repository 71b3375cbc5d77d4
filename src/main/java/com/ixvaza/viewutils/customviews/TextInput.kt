/*
 * Compound view that inflates a label, an edit field and an info line into itself, then configures
 * them from XML attributes. The init order matters: inflation must happen before the focus
 * listener or the styled attributes touch the lazily looked-up children. Focus on the field drives
 * the label's enabled state, and all text access and change listeners are routed to the edit
 * field, which the binding adapters build on.
 */
package com.ixvaza.viewutils.customviews

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvaza.viewutils.R
import com.ixvaza.viewutils.listeners.addSafeTextChangedListener

/**
 * Layout compound view composed by an Input, its label and an optional "info" text view.
 */
class TextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Resolved on first access, which only works after inflate has added the children to this
     * view.
     */
    private val tvLabel by lazy { findViewById<AppCompatTextView>(R.id.tvLabel) }

    private val etInput by lazy { findViewById<AppCompatEditText>(R.id.etInput) }

    private val tvInfo by lazy { findViewById<AppCompatTextView>(R.id.tvInfo) }

    init {
        inflate(context, R.layout.text_input, this)
        setupFocusListener()
        applyStyledAttributes(attrs)
    }

    /**
     * Reads the TextInput styleable from the given attributes and recycles the typed array in
     * finally, even if applying a value throws.
     */
    private fun applyStyledAttributes(set: AttributeSet?) = context?.obtainStyledAttributes(
        set, R.styleable.TextInput
    )?.apply {
        try {
            val label = getString(R.styleable.TextInput_label)
            val info = getString(R.styleable.TextInput_info)
            val showInfo = getBoolean(R.styleable.TextInput_show_info, false)
            val digits = getString(R.styleable.TextInput_android_digits)
            // Unset attributes fall back to one line, plain text input, no IME action and a hidden
            // info line.
            val maxLines = getInt(R.styleable.TextInput_android_maxLines, 1)
            val inputType =
                getInt(R.styleable.TextInput_android_inputType, InputType.TYPE_CLASS_TEXT)
            val imeOptions =
                getInt(R.styleable.TextInput_android_imeOptions, EditorInfo.IME_NULL)
            val hint = getString(R.styleable.TextInput_hint)
            tvLabel.text = label
            tvInfo.text = info
            tvInfo.visibility = if (showInfo) VISIBLE else GONE
            etInput.maxLines = maxLines
            etInput.inputType = inputType
            // Assigning a DigitsKeyListener also resets the input type from the listener, so
            // setRawInputType restores the declared keyboard type while the digits filter stays.
            if (digits != null) {
                etInput.keyListener = DigitsKeyListener.getInstance(digits)
                etInput.setRawInputType(inputType)
            }
            etInput.imeOptions = imeOptions
            etInput.hint = hint
        } finally {
            recycle()
        }
    }

    private fun setupFocusListener() {
        etInput.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            onEtInputFocusChanged(view, hasFocus)
        }
    }

    private fun onEtInputFocusChanged(view: View, hasFocus: Boolean) {
        // The label's enabled state follows focus, so it is true only while the field is focused.
        tvLabel.isEnabled = hasFocus
    }

    fun addTextChangedListener(
        beforeTextChanged: (text: CharSequence, start: Int, count: Int, after: Int) -> Unit = { _, _, _, _ -> },
        onTextChanged: (text: CharSequence, start: Int, before: Int, count: Int) -> Unit = { _, _, _, _ -> },
        afterTextChanged: (editable: Editable) -> Unit = { _ -> }
    ) = addSafeTextChangedListener(etInput, beforeTextChanged, onTextChanged, afterTextChanged)


    fun getText(): String = etInput.text.toString()

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        etInput.removeTextChangedListener(textWatcher)
    }

    /**
     * The NORMAL buffer type is passed; a null string shows an empty field.
     */
    fun setText(s: String?) {
        etInput.setText(s, TextView.BufferType.NORMAL)
    }
}
