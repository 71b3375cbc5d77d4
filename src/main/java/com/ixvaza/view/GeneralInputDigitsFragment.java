/*
 * Abstract fragment that collects a code of one to four characters in up to four single-character
 * fields. Focus moves forward as each field fills and moves back on delete. Subclasses supply the
 * length, header image, info text and masking choice, and receive the joined code in onPinComplete
 * once the last visible field gets text. After showErrorInvalidDigits tints the fields and moves
 * focus to a hidden field, the next character, delete or enter key on that hidden field hides the
 * error, clears every field and is replayed into the first field after a short delay. onCreate
 * checks the length before onCreateView uses it to hide unused fields.
 */
package com.ixvaza.view;

import app.ui.theme.TypefaceProvider;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.ixvaza.legacy.R;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;

public abstract class GeneralInputDigitsFragment extends Fragment {

    /**
     * Always sized four to match the four field ids in the layout. Entries past getPinLength stay
     * in the array but are hidden, and resetPinFields, showErrorInvalidDigits and the masking step
     * still touch all four.
     */
    private AppCompatEditText[] pinEditTexts = new AppCompatEditText[4];
    /**
     * Takes keystrokes only while the error is shown, because showErrorInvalidDigits gives it
     * focus; its listeners turn that input back into the first PIN field.
     */
    private AppCompatEditText hiddenInputEditText;
    protected AppCompatTextView titleTextView;
    protected AppCompatTextView infoTextView;
    protected AppCompatTextView errorTextView;
    /**
     * Delay in milliseconds for posted focus and text changes, so they run after the current key
     * or text event has finished instead of inside it.
     */
    private final int focusDelayMs = 35;


    protected abstract int getPinLength();

    protected abstract void setupInfoText(AppCompatTextView infoTextView);

    protected abstract void onPinComplete(String pinString);

    protected abstract boolean isPinMasked();

    protected abstract Drawable getHeaderImage();

    /**
     * Hiding the error also clears every field and returns focus to the first one, so the next
     * input starts a new code.
     */
    private void hideErrorMessage() {
        errorTextView.setVisibility(View.GONE);
        resetPinFields();

    }

    /**
     * Handles delete or enter on the hidden field while the error is visible: it clears the error
     * state, shows the keyboard on the first field, and replays the same key event there once
     * focusDelayMs has passed.
     */
    private void redispatchKeyEvent(final KeyEvent keyEvent) {
        hideErrorMessage();
        new Handler().postDelayed(() -> dispatchKeyToFirstField(keyEvent), focusDelayMs);
        SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(),pinEditTexts[0]);
    }

    /**
     * Same as redispatchKeyEvent but for a typed character. Setting it as the first field's text
     * fires that field's watcher, which moves focus to the second field or, when the length is 1,
     * completes the code at once.
     */
    private void redispatchText(final String text) {
        hideErrorMessage();
        new Handler().postDelayed(() -> setFirstFieldText(text), focusDelayMs);
        SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(),pinEditTexts[0]);
    }

    private void dispatchKeyToFirstField(final KeyEvent keyEvent) {
        pinEditTexts[0].requestFocus();
        pinEditTexts[0].dispatchKeyEvent(keyEvent);
    }

    private void setFirstFieldText(final String text) {
        pinEditTexts[0].requestFocus();
        pinEditTexts[0].setText(text);
    }

    private static void requestFocusOn(final AppCompatEditText editText) {
        editText.requestFocus();
    }

    private void requestFocusDelayed(final AppCompatEditText editText) {
        new Handler().postDelayed(() -> requestFocusOn(editText), focusDelayMs);
    }


    /**
     * Restores the normal text colour and primary underline tint on all four fields, including
     * hidden ones, then empties them. Each setText("") fires the field's watcher, which ignores
     * empty text, so clearing neither moves focus nor completes a code.
     */
    protected void resetPinFields() {
        for (AppCompatEditText pin : pinEditTexts) {
            pin.setTextColor(ResourcesCompat.getColor(getResources(), R.color.z_black, null));
            pin.getBackground().setColorFilter(ResourcesCompat.getColor(getResources(), R.color.primary, null), PorterDuff.Mode.SRC_ATOP);
            pin.setText("");
        }
        pinEditTexts[0].requestFocus();
    }

    // Shows every character of the source as a bullet.
    private class MaskedCharSequence implements CharSequence {
        private CharSequence source;

        public MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return (char) 9679;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return source.subSequence(start, end);
        }
    }

    private class MaskTransformation implements TransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source);
        }

        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has exactly four fields, so lengths outside 1..4 are rejected here.
        // getPinLength is called again in many places, and the code assumes it returns the same
        // value each time.
        if (getPinLength() > 4 || getPinLength() < 1) {
            throw new IllegalArgumentException("Maximo soportado 4 digitos. minimo 1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.input_digits_activity_layout, container, false);

        Typeface boldTypeFace = TypefaceProvider.getTypeface(getContext(), 1);
        TypefaceProvider.getTypeface(getContext(), 4);
        TypefaceProvider.getTypeface(getContext(), 2);

        AppCompatImageView header = (AppCompatImageView) v.findViewById(R.id.image);
        header.setImageDrawable(getHeaderImage());

        pinEditTexts[0] = v.findViewById(R.id.editTextPin1);
        pinEditTexts[1] = v.findViewById(R.id.editTextPin2);
        pinEditTexts[2] = v.findViewById(R.id.editTextPin3);
        pinEditTexts[3] = v.findViewById(R.id.editTextPin4);

        // For example, a length of 3 hides only pinEditTexts[3]; hidden fields get no watchers or
        // key listeners from the loop further down.
        for (int i = getPinLength(); i < 4; i++) {
            pinEditTexts[i].setVisibility(View.GONE);
        }

        hiddenInputEditText = v.findViewById(R.id.hidden_edittext);

        infoTextView = v.findViewById(R.id.textViewInfo);
        errorTextView = v.findViewById(R.id.wrong_number);
        titleTextView = v.findViewById(R.id.textViewTitle);

        infoTextView.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        setupInfoText(infoTextView);

        errorTextView.setTypeface(boldTypeFace);
        errorTextView.setVisibility(View.GONE);

        // Acts only while the error text is visible; otherwise the key is left to normal handling
        // by returning false.
        hiddenInputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if ((keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_ENTER)
                        && errorTextView.getVisibility() == View.VISIBLE) {
                    redispatchKeyEvent(keyEvent);
                    return true;
                }
                return false;
            }
        });
        hiddenInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The hidden field's text is never cleared, so only its last character is
                // forwarded. For example, text "12" sends "2".
                if (!editable.toString().isEmpty()) {
                    redispatchText(String.valueOf(editable.toString().charAt(editable.toString().length() - 1)));
                }
            }
        });

        for (int i = 0; i < getPinLength(); i++) {

            pinEditTexts[i].setTypeface(boldTypeFace);
            // Final copy of the loop index so each listener below knows which field it belongs to.
            final int fieldIndex = i;
            pinEditTexts[i].setTag(i);

                // Returning true consumes the touch before the field handles it. Tapping a field
                // therefore shows the keyboard but does not move focus or the cursor to that
                // field, which keeps input in the order the watchers expect.
                pinEditTexts[i].setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(),GeneralInputDigitsFragment.this,v);
                        return true;
                    }
                });


            pinEditTexts[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Log.e("field " + String.valueOf(fieldIndex), "text changed");

                    // Empty text, as left by clearing, does nothing. With length 4, text in field
                    // 0 focuses field 1, and so on. Text in field 3 joins the first four fields in
                    // order, so "1","2","3","4" gives "1234" to onPinComplete.
                    if (!editable.toString().isEmpty()) {
                        if (fieldIndex != getPinLength() - 1) {
                            pinEditTexts[fieldIndex + 1].requestFocus();

                        } else {
                            String pinString = "";
                            for (int j = 0; j < getPinLength(); j++) {
                                pinString = pinString + pinEditTexts[j].getText().toString();
                            }
                            onPinComplete(pinString);
                        }
                    }
                }
            });

            pinEditTexts[i].setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // Acts on ACTION_DOWN only, so one press is handled once. If the last field
                    // has text, only that field is cleared and it keeps focus. Any other field
                    // after the first clears the previous field and focuses it after a delay.
                    // Field 0 returns false and leaves the key to default handling. With four
                    // filled fields and focus on the last: the first delete clears field 3, and
                    // the second clears field 2 and moves focus there.
                    if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        Log.e("field " + String.valueOf(fieldIndex), "back pressed");

                        if (fieldIndex == getPinLength() - 1 && !pinEditTexts[fieldIndex].getText().toString().isEmpty()) {
                            pinEditTexts[fieldIndex].setText("");
                            return true;
                        }

                        if (fieldIndex != 0) {
                            pinEditTexts[fieldIndex - 1].setText("");
                            requestFocusDelayed(pinEditTexts[fieldIndex - 1]);
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
            });
        }

        // All four fields get the mask whatever the length, so fields that are shown later are
        // masked too.
        if (isPinMasked()) {
            pinEditTexts[0].setTransformationMethod(new MaskTransformation());
            pinEditTexts[1].setTransformationMethod(new MaskTransformation());
            pinEditTexts[2].setTransformationMethod(new MaskTransformation());
            pinEditTexts[3].setTransformationMethod(new MaskTransformation());
        }
        pinEditTexts[0].requestFocus();

        return v;
    }

    /**
     * Vibrates for 500 ms, shows the error and tints all four fields with the error colour, but
     * leaves their text in place. Focus then moves to the hidden field after the delay, so the
     * next key or character goes through the hidden field's listeners, which clear the error and
     * restart entry.
     */
    public void showErrorInvalidDigits() {
        Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(500);
        errorTextView.setVisibility(View.VISIBLE);
        for (AppCompatEditText appCompatEditText : pinEditTexts) {
            appCompatEditText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.error_text_color, null));
            appCompatEditText.getBackground().setColorFilter(ResourcesCompat.getColor(getResources(), R.color.error_text_color, null), PorterDuff.Mode.SRC_ATOP);
        }
        requestFocusDelayed(hiddenInputEditText);
        SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(),errorTextView);
    }
}
