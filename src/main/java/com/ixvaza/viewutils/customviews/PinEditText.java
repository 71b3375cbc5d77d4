/*
 * Keeps a numeric input capped at maxLength digits, 4 unless changed, and reacts to each edit
 * through one text watcher registered in init. On every edit it recolours the line first, then
 * calls each OnTextChangedListener in the order added, then the single change listener. Last, it
 * calls the completion listener when the text length is exactly maxLength. Masking and line colour
 * are recomputed in full from the flags whenever a setter changes one, so the setters may be
 * called in any order.
 */
package com.ixvaza.viewutils.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.ixvaza.viewutils.R;
import com.ixvaza.viewutils.listeners.SafeTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Numeric input of a fixed number of digits (a PIN, CVV or one-time code). It tells its listeners
 * of every change and when the last digit is entered, can hide the digits (optionally showing the
 * one just typed), and colours its line by state: error, written, or the default.
 */
public class PinEditText extends AppCompatEditText {

    public interface OnInputChangedListener {
        void onInputChanged();
    }

    public interface OnInputCompletedListener {
        void onInputCompleted();
    }

    public interface OnTextChangedListener {
        void onTextChanged(PinEditText view, String text);
    }

    private static final int DEFAULT_MAX_LENGTH = 4;

    /**
     * Shared by the length filter and the completion check; setMaxLength keeps the two in step.
     */
    private int maxLength = DEFAULT_MAX_LENGTH;
    private boolean hideInput = false;
    private boolean showCurrentCharacter = false;
    private boolean inErrorMode = false;
    /**
     * Stays null until setWrittenLineColor is called, and while it is null a non-empty field gets
     * no tint.
     */
    private Integer writtenLineColor = null;
    private OnInputChangedListener onInputChangedListener;
    private OnInputCompletedListener onInputCompletedListener;
    /**
     * Has no limit and no duplicate check, so a listener added twice is called twice for each
     * edit.
     */
    private final List<OnTextChangedListener> onTextChangedListeners = new ArrayList<>();

    public PinEditText(Context context) {
        super(context);
        init();
    }

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Runs with the default of 4, because init is called from the constructors before any
        // setter can change maxLength.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addTextChangedListener(new SafeTextWatcher() {
            @Override
            public void safeBeforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void safeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void safeAfterTextChanged(Editable s) {
                String text = s.toString();
                // The line colour is refreshed before any listener runs, so listeners already see
                // the tint for the new text.
                refreshLineColor();
                for (OnTextChangedListener listener : onTextChangedListeners) {
                    listener.onTextChanged(PinEditText.this, text);
                }
                if (onInputChangedListener != null) onInputChangedListener.onInputChanged();
                // Fires whenever an edit leaves exactly maxLength characters. For example,
                // deleting the fourth digit and typing it again fires it a second time.
                if (text.length() == maxLength && onInputCompletedListener != null) {
                    onInputCompletedListener.onInputCompleted();
                }
            }
        });
    }

    public void setOnInputChangedListener(OnInputChangedListener listener) {
        onInputChangedListener = listener;
    }

    public void setOnInputCompletedListener(OnInputCompletedListener listener) {
        onInputCompletedListener = listener;
    }

    public void addOnTextChangedListener(OnTextChangedListener listener) {
        onTextChangedListeners.add(listener);
    }

    /**
     * Digits beyond the new length are cut off.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // The new filter limits only later input and does not shorten text already entered, hence
        // the explicit delete below.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        Editable text = getText();
        if (text != null && text.length() > maxLength) {
            // Example: with 123456 and a new max of 4, the characters 56 are removed. The watcher
            // then sees 1234, whose length equals maxLength, so the completion listener fires.
            text.delete(maxLength, text.length());
        }
    }

    public void setHideInput(boolean hideInput) {
        this.hideInput = hideInput;
        // Applies the change at once, so text already typed is masked or revealed immediately.
        refreshTransformation();
    }

    /**
     * While the input is hidden, leaves the last digit typed readable.
     */
    public void showCurrentCharacter(boolean showCurrentCharacter) {
        this.showCurrentCharacter = showCurrentCharacter;
        // Takes effect only while hideInput is true, because refreshTransformation checks
        // hideInput first.
        refreshTransformation();
    }

    public void setInErrorMode(boolean inErrorMode) {
        this.inErrorMode = inErrorMode;
        refreshLineColor();
    }

    public void setWrittenLineColor(@ColorRes int colorRes) {
        writtenLineColor = ContextCompat.getColor(getContext(), colorRes);
        refreshLineColor();
    }

    private void refreshTransformation() {
        if (!hideInput) {
            // null removes any masking and shows the raw digits.
            setTransformationMethod(null);
        } else if (showCurrentCharacter) {
            // A fresh instance each time. Only the last character stays readable, so after a
            // deletion the previous digit becomes readable again.
            setTransformationMethod(new LastCharacterVisibleTransformation());
        } else {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void refreshLineColor() {
        Integer color = null;
        // Error colour takes priority over the written colour, and an empty field outside error
        // mode clears the tint.
        if (inErrorMode) {
            color = ContextCompat.getColor(getContext(), R.color.error_color);
        } else if (length() > 0) {
            color = writtenLineColor;
        }
        // A null tint list removes any tint and leaves the background's own colour.
        ViewCompat.setBackgroundTintList(this, color == null ? null : ColorStateList.valueOf(color));
    }

    private static class LastCharacterVisibleTransformation implements TransformationMethod {
        private static final char MASK = '\u2022';

        @Override
        public CharSequence getTransformation(final CharSequence source, View view) {
            // A live view of the source, so the masking follows each edit.
            return new CharSequence() {
                @Override
                public int length() {
                    return source.length();
                }

                @Override
                public char charAt(int index) {
                    // Example: for 1234, index 3 shows 4 and indexes 0 to 2 show the mask; an
                    // empty source has no index to compare.
                    return index == source.length() - 1 ? source.charAt(index) : MASK;
                }

                @Override
                public CharSequence subSequence(int start, int end) {
                    // Built from the masked string, so any sub-range is masked the same way as the
                    // whole.
                    return toString().subSequence(start, end);
                }

                @Override
                public String toString() {
                    StringBuilder masked = new StringBuilder(length());
                    for (int i = 0; i < length(); i++) masked.append(charAt(i));
                    return masked.toString();
                }
            };
        }

        /**
         * Nothing changes on focus, because masking depends only on character position.
         */
        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                                   android.graphics.Rect previouslyFocusedRect) {
        }
    }
}
