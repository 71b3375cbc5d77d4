/*
 * Builds a horizontal row of EditText fields from XML attributes, one per PIN position, and keeps
 * a parallel list of cells that hold the entered characters. Typing goes through each field's text
 * watcher into its cell, moves focus to the next field and re-renders the field, masked when a
 * mask character is set. A key listener routes delete and extra keystrokes between neighbouring
 * fields. The text property joins the cells into one string; setting it fills the cells and
 * re-renders every field under the refreshing flag so the watchers don't write back, then the
 * change listener receives the joined text.
 */
package com.ixvaza.viewutils.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.ixvaza.viewutils.R
import com.ixvaza.viewutils.listeners.SafeTextWatcher
import com.ixvaza.viewutils.extensions.dpToPx

class PinTextInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The id is compared with the integer from the inputType attribute; only 1 selects Numeric,
     * and any other value, such as 0 or 5, falls back to Any.
     */
    enum class InputType(val id: Int) {
        Any(0), Numeric(1)
    }

    /**
     * One cell per position, created in init with pinLength entries; a null character marks an
     * empty position. The cells are the source of the text, and the fields only display them.
     */
    private lateinit var cells: MutableList<DigitCell>
    internal var pinLength: Int = 0
    /**
     * When set, every filled field shows this character instead of the real one, while the cells
     * keep the real character.
     */
    private var maskCharacter: Char? = null
    // True while notifyTextChanged rewrites the fields, so their watchers leave the cells alone.
    private var refreshing = false
    /**
     * Fields in position order, so index i always pairs with cells[i]; assigned once by
     * addEditTexts during init.
     */
    internal lateinit var editTexts: List<EditText>
    private var linesColor: Int = 0
    /**
     * Tint applied to every field while isInErrorMode is true; linesColor is restored when it
     * turns false.
     */
    private var errorLinesColor: Int = 0

    init {
        this.orientation = HORIZONTAL
        this.isFocusableInTouchMode = true

        // The TypedArray is recycled in finally, so it is released even if a getter throws;
        // validation runs only after all values are read.
        context.theme.obtainStyledAttributes(attrs, R.styleable.PinTextInput, 0, 0).apply {
            val length: Int
            val textSize: Int
            val maskChar: String?
            val color: Int
            val fixedWidth: Int
            val input: InputType
            val digits: String?
            try {
                length = getInt(R.styleable.PinTextInput_pinLength, 0)
                // A pixel size, defaulting to 18dp converted to pixels.
                textSize =
                    getDimensionPixelSize(R.styleable.PinTextInput_textSize, 18.dpToPx(context))
                maskChar = this.getString(R.styleable.PinTextInput_maskCharacter)
                color = this.getColor(R.styleable.PinTextInput_linesColor, 0)
                errorLinesColor = this.getColor(R.styleable.PinTextInput_errorLinesColor, 0xFFFF0000.toInt())
                fixedWidth =
                    getDimensionPixelSize(R.styleable.PinTextInput_fixedWidth, 48.dpToPx(context))
                val inputValue = getInt(R.styleable.PinTextInput_inputType, 0)
                digits = getString(R.styleable.PinTextInput_digits)
                input = if (inputValue == InputType.Numeric.id) {
                    InputType.Numeric
                } else {
                    InputType.Any
                }
            } finally {
                recycle()
            }

            // A missing or zero pinLength throws during inflation, and a mask such as "**" throws
            // because it must be exactly one character.
            if (length <= 0) throw IllegalArgumentException("Length must be set and greater than zero")
            if (maskChar != null && maskChar.length != 1) throw IllegalArgumentException(
                "MaskChar must be a single character"
            )

            // The cells must exist before addEditTexts runs, because the field listeners index
            // into them.
            cells = MutableList(length) { DigitCell(null) }
            maskCharacter = maskChar?.first()
            pinLength = length
            linesColor = color
            addEditTexts(length, textSize, color, fixedWidth, input, digits)
        }

    }

    interface OnTextChangedListener {
        fun onTextChanged(text: String)
    }

    var onTextChangedListener: OnTextChangedListener? = null

    /**
     * An empty cell renders as the character with code 0, so text always has pinLength characters
     * and positions stay aligned; applyText maps that character back to null. Equality and hash
     * use only the character.
     */
    private class DigitCell(var character: Char?) {
        override fun toString(): String {
            return character?.toString() ?: 0.toChar().toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PinTextInput.DigitCell) return false

            if (character != other.character) return false

            return true
        }

        override fun hashCode(): Int {
            return character?.hashCode() ?: 0
        }
    }

    /**
     * Does nothing on the last position, so focus stays on the final field.
     */
    internal fun moveFocusForward(position: Int) {
        if (position < this.pinLength - 1) {
            editTexts[position].clearFocus()
            editTexts[position + 1].requestFocus()
        }
    }

    /**
     * A position outside 0 until pinLength fails the require with IllegalArgumentException;
     * otherwise the cell is emptied and its field re-rendered from it.
     */
    internal fun clearDigit(position: Int) {
        require(position in 0 until pinLength)
        cells[position].character = null
        refreshEditText(position)
    }

    /**
     * Both listeners capture position, which ties each field to its cell and its neighbours.
     */
    private fun getEditTextForPosition(
        position: Int,
        textSize: Int,
        linesColor: Int,
        inputMode: InputType,
        digits: String?
    ) = EditText(context).apply {
        this.textSize = textSize.toFloat()
        gravity = Gravity.CENTER

        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(linesColor))

        // Numeric sets the number input class; a digits string, if given, installs a
        // DigitsKeyListener that limits which characters are accepted. Any keeps the default text
        // input.
        when (inputMode) {
            InputType.Numeric -> {
                this.inputType = android.text.InputType.TYPE_CLASS_NUMBER
                if (digits != null) keyListener = DigitsKeyListener.getInstance(digits)
            }
            else -> {}
        }


        // Only ACTION_DOWN events are handled; returning true consumes the key so the field does
        // not process it itself.
        this.setOnKeyListener { _, keyCode, event ->
            if (event?.action == KeyEvent.ACTION_DOWN) {
                val length = length()
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete in an empty field, or with the cursor at its start, steps back and
                    // clears the previous digit. For example, at position 2 with an empty field,
                    // focus moves to field 1 and cell 1 is emptied. Position 0 falls through to
                    // the field's own handling.
                    if (position > 0 && (length == 0 || this.selectionStart == 0)) {
                        moveFocusBackward(position)
                        clearDigit(position - 1)
                        return@setOnKeyListener true
                    }
                } else {
                    // A character key pressed while this field already holds text and the cursor
                    // is after it is passed on. For example, if field 1 holds "4", pressing 7
                    // focuses field 2 and redispatches the 7 there. On the last field the key is
                    // consumed and dropped.
                    if (event?.number != 0.toChar() && length > 0 && this.selectionStart > 0) {
                        if (position < this@PinTextInput.pinLength - 1) {
                            moveFocusForward(position)
                            editTexts[position + 1].dispatchKeyEvent(event)
                        }
                        return@setOnKeyListener true
                    }
                }
            }
            return@setOnKeyListener false
        }

        addTextChangedListener(object : SafeTextWatcher() {
            override fun safeTextChanged(
                string: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Do nothing..
            }

            override fun safeBeforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Do nothing..
            }

            // Ignored while notifyTextChanged rewrites fields. Only the first character of the
            // field text is kept, so a field reading "57" stores '5'.
            override fun safeAfterTextChanged(s: Editable?) {
                if (refreshing) return
                val character = s.toString()
                if (character.isEmpty()) cells[position].character = null
                else {
                    this@PinTextInput.cells[position].character = character.first()
                    // Focus advances only when a character was stored, not when the field was
                    // cleared.
                    moveFocusForward(position)
                }

                // Rewriting the field trims it to that single character, or to the mask, and puts
                // the cursor after it.
                refreshEditText(position)
                this@PinTextInput.onTextChangedListener?.onTextChanged(this@PinTextInput.text)
            }
        })

        // Keeps the keyboard from switching to its fullscreen editor.
        imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN
    }

    /**
     * The cursor is placed at the end of the previous field's content.
     */
    internal fun moveFocusBackward(position: Int) {
        editTexts[position].clearFocus()

        if (position > 0) {
            val previousEditText = editTexts[position - 1]
            previousEditText.requestFocus()
            val length = previousEditText.length()
            previousEditText.setSelection(length, length)
        }
    }


    /**
     * Creates the fields in position order, each with the fixed width from the attributes, and
     * publishes the list only after all of them are added.
     */
    private fun addEditTexts(
        count: Int,
        textSize: Int,
        linesColor: Int,
        width: Int,
        inputMode: InputType,
        digits: String?
    ) {
        val editTexts = mutableListOf<EditText>()

        for (i in 0 until count) {
            val editText = getEditTextForPosition(i, textSize, linesColor, inputMode, digits)

            val layoutParams = LayoutParams(width, LayoutParams.WRAP_CONTENT)
            this.addView(editText, layoutParams)
            editTexts.add(editText)
        }

        this.editTexts = editTexts
    }

    /**
     * Text longer than pinLength fails the require. With pinLength 4, "12" fills cells
     * '1','2',empty,empty; the fields are re-rendered, then field 2 gets focus with the cursor at
     * its start. Full-length text focuses the last field with the cursor at its end.
     */
    private fun applyText(text: String) {
        require(text.length <= pinLength) {
            "Text must be at most as large as the length"
        }

        for (i in 0 until pinLength) {
            if (i < text.length) {
                if (text[i] == 0.toChar())
                    cells[i].character = null
                else cells[i].character = text[i]
            } else cells[i].character = null
        }

        notifyTextChanged()

        if (text.length == pinLength) {
            editTexts.last().let {
                it.setSelection(it.length(), it.length())
                it.requestFocus()
            }
        } else {
            editTexts[text.length].let {
                it.setSelection(0, 0)
                it.requestFocus()
            }
        }
    }

    /**
     * Always pinLength characters, with code-0 characters for empty cells. Setting "" empties
     * every cell and focuses the first field.
     */
    var text: String
        get() {
            val sb = StringBuilder()
            cells.forEach { sb.append(it.toString()) }
            return sb.toString()
        }
        set(value) {
            applyText(value)
        }

    /**
     * The flag stops the watchers fired by setText from writing into the cells or notifying;
     * finally resets it even if a refresh throws. The listener is called once, after all fields
     * are rewritten.
     */
    private fun notifyTextChanged() {
        refreshing = true
        try {
            repeat(pinLength) { refreshEditText(it) }
        } finally {
            refreshing = false
        }
        onTextChangedListener?.onTextChanged(this.text)
    }

    private fun refreshEditText(position: Int) {
        if (position < cells.size) {
            val character = cells[position].character
            // The mask replaces any non-null character; an empty cell renders as an empty field.
            val toText = if (character != null)
                maskCharacter?.toString() ?: character.toString()
            else
                ""
            editTexts[position].setText(toText)
            editTexts[position].setSelection(toText.length)
        } else {
            editTexts[position].setText("")
        }
    }

    /**
     * Passes the enabled state on to every field as well.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editTexts.forEach { it.isEnabled = enabled }
    }

    /**
     * Retints every field before the new value is stored.
     */
    var isInErrorMode: Boolean = false
        set(value) {
            if (value) editTexts.forEach { ViewCompat.setBackgroundTintList(it, ColorStateList.valueOf(errorLinesColor)) }
            else editTexts.forEach { ViewCompat.setBackgroundTintList(it, ColorStateList.valueOf(linesColor)) }
            field = value
        }
}
