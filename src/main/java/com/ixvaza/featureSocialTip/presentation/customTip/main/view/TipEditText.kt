/*
 * An EditText that moves the cursor back to a fixed spot after every selection change. It reads a
 * cursorPosition attribute from XML to choose the mode: in percentage mode the cursor sits two
 * characters before the end, otherwise at the end.
 */
package com.ixvaza.featureSocialTip.presentation.customTip.main.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.ixvaza.featureSocialTip.R

class TipEditText(context: Context, attributeSet: AttributeSet) :
    AppCompatEditText(context, attributeSet) {
    // Nullable because the super constructor may change the selection before init runs
    private var cursorPosition: CursorPosition? = null

    init {
        val taArray = context.obtainStyledAttributes(attributeSet, R.styleable.TipEditText)
        val position = taArray.getInt(R.styleable.TipEditText_cursorPosition,0)
        // Any attribute value other than PERCENTAGE's own value maps to AMOUNT. That includes the
        // 0 read when the attribute is absent, unless 0 is PERCENTAGE's value.
        cursorPosition = CursorPosition.PERCENTAGE.takeIf { position == CursorPosition.PERCENTAGE.value }?: CursorPosition.AMOUNT
        taArray.recycle()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        when(cursorPosition) {
            CursorPosition.PERCENTAGE -> {
                // For "15 %" (length 4) this puts the cursor at 2, right after the digits. Text
                // shorter than two characters leaves the selection where it is.
                if (length() >= 2) setSelection(this.length() - 2)
            }
            CursorPosition.AMOUNT -> {
                // Amount mode always moves the cursor to the end of the text, so the user cannot
                // edit earlier digits by tapping.
                setSelection(this.length())
            }
            null -> {}
        }
    }
}
