/*
 * Edit field that rewrites whatever is typed into a formatted number followed by "%", bounded by
 * maxPercentage when that is positive and by 100 otherwise. It also keeps the cursor near where it
 * was. Every constructor registers the same TextWatcher, whose afterTextChanged calls formatText
 * and then stores the new length in previousLength for the next backspace check. The view tag
 * serves as a reentry flag: it is set to 1 before formatText calls setText, so the nested callback
 * sees it, resets it to 0 and returns without formatting again.
 */
package com.ixvaza.view.text;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixvaza.utils.NumberUtils;

public class PercentageEditText extends AppCompatEditText {
    private int previousLength = 0;
    /**
     * Zero or negative means no custom maximum, so formatting falls back to 100; it starts at -1.
     */
    private double maxPercentage = -1.0D;

    private void formatText() {
        // Length before reformatting, used later to move the cursor by however much the text grew.
        int lenth = this.length();
        String currentText = this.getText().toString().trim();
        // Deleting the trailing "%" with the cursor at the end would otherwise be undone when the
        // sign is added back. Dropping the last remaining character makes that backspace remove a
        // digit instead: "50%" becomes "50" and then "5".
        if (this.length() < this.previousLength && this.getSelectionEnd() == this.length() && this.length() > 1) {
            int index = currentText.length() - 1;
            currentText = currentText.substring(0, index);
        }

        double value = 0.0D;
        if (this.maxPercentage > 0.0D) {
            value = NumberUtils.getDoubleFrom(currentText, this.maxPercentage, this.maxPercentage, true);
        }
        else {
            value = NumberUtils.getDoubleFrom(currentText, 100.0D, 100.0D, true);
        }

        // A zero result empties the field rather than showing "0%".
        if (value == 0.0D) {
            this.setText("");
        }
        else {
            String  readableText = NumberUtils.getString(value);

            int selectionEnd = this.getSelectionEnd();
            readableText = readableText + "%";
            int readableTextLength = readableText.length();
            // For example, typing "12" with the cursor at 2 yields "12%"; 3 minus 2 moves the
            // cursor to 3, after the sign.
            selectionEnd += readableTextLength - lenth;

            this.setText(readableText);

            // setSelection rejects positions past the end, so an out-of-range cursor is left where
            // setText put it.
            if (selectionEnd <= this.length()) {
                this.setSelection(selectionEnd);
            }

        }
    }

    private void addTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (PercentageEditText.this.getTag() != null && (Integer) PercentageEditText.this.getTag() > 0) {
                    PercentageEditText.this.setTag(0);
                } else if (PercentageEditText.this.getText().toString().trim().length() > 0) {
                    PercentageEditText.this.setTag(1);

                    try {
                        PercentageEditText.this.formatText();
                        // Stored only after a successful format, so the next shrink test compares
                        // against the formatted text.
                        PercentageEditText.this.previousLength = PercentageEditText.this.length();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    public double getPercentage() {
        // Parses the displayed text with a fixed bound of 100, independent of maxPercentage.
        return NumberUtils.getDoubleFrom(this.getText().toString().trim(), 100.0D, 100.0D);
    }

    public void setMaxPercentage(double maxPercentage) {
        this.maxPercentage = maxPercentage;
    }

    public PercentageEditText(Context context) {
        super(context);
        this.addTextWatcher();
    }

    public PercentageEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addTextWatcher();
    }

    public PercentageEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.addTextWatcher();
    }
}
