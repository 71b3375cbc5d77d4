/*
 * Abstract fragment with a single text field, a description, an optional image and help text, and
 * a continue button. Subclasses supply the content, the field setup and the validation rule. A
 * throttled press on continue checks the current text with isInputValid, then calls
 * onInputAccepted with the text or onInputRejected with the field. With live validation the
 * button's enabled state and opacity follow isInputValid on every edit. The field's text is saved
 * to the instance-state bundle and restored in onCreateView under the same key.
 */
package com.ixvaza.view;

import app.ui.theme.DimenUtils;
import app.ui.theme.TypefaceProvider;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.ixvaza.legacy.R;
import com.ixvaza.view.extensions.ViewExtensionsKt;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;

public abstract class GeneralInputFragment extends Fragment {
    private EditText inputField;

    protected abstract void onInputRejected(EditText inputField);

    protected abstract void configureInputField(EditText inputField);

    /**
     * Called on each continue press and, when hasLiveValidation is true, once at view creation and
     * after every edit, so it should be cheap and free of side effects.
     */
    protected abstract boolean isInputValid(String input);

    protected abstract boolean hasLiveValidation();

    protected abstract void onInputAccepted(String input);

    protected abstract Drawable getImageDrawable();

    protected abstract int getDescriptionColor();

    protected abstract String getDescriptionText();

    protected abstract String getInfoHelpText();

    /**
     * The decision uses the text at press time, so a press that slips through still goes to
     * onInputRejected if the text is invalid.
     */
    private void onContinueClicked(View v) {
        String input = inputField.getText().toString();

        if (isInputValid(input)) {
            onInputAccepted(input);
        } else {
            onInputRejected(inputField);
        }
    }

    protected String getInputText() {
        return inputField.getText().toString();
    }

    protected void showKeyboardForInput() {
        SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), this, inputField);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.general_input_fragment_layout, container, false);


        AppCompatTextView textViewInfoHelp = rootView.findViewById(R.id.textViewInfoHelp);

        // A null help text leaves the view INVISIBLE, so it still takes up its space in the
        // layout.
        String infoHelpText = getInfoHelpText();
        if (infoHelpText != null) {
            textViewInfoHelp.setText(infoHelpText);
        }
        textViewInfoHelp.setVisibility(infoHelpText != null ? View.VISIBLE : View.INVISIBLE);

        inputField = rootView.findViewById(R.id.inputEditText);
        // Restores the text saved by onSaveInstanceState. Because this runs before
        // configureInputField and the live validation check, valid restored text starts with the
        // button enabled.
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_DNI")) {
            inputField.setText(savedInstanceState.getString("KEY_DNI"));
        }
        final Button continueButton = rootView.findViewById(R.id.continueButton);

        TextView description = rootView.findViewById(R.id.description);

        inputField.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        continueButton.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        description.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        description.setText(getDescriptionText());
        description.setTextColor(ResourcesCompat.getColor(getResources(), getDescriptionColor(), null));

        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
        Drawable imageDrawable = getImageDrawable();

        if (imageDrawable != null) {
            imageView.setImageDrawable(imageDrawable);
        } else {
            //si no se definio ninguna, dejo un espacio vacio
            imageView.setVisibility(View.INVISIBLE);
            // The bottom padding is 32 dp converted to pixels and rounded. It is added under the
            // description to fill the space left by the hidden image.
            int sixteenPxPxSize = Math.round(DimenUtils.INSTANCE.dpToPxFloat(32, getResources()));
            description.setPadding(0, 0, 0, sixteenPxPxSize);
        }

        // Runs before the initial validity check, so any text or settings applied here count
        // toward the button's starting state.
        configureInputField(inputField);
        // With live validation, the button starts disabled and fully transparent unless the current
        // text is already valid. It is enabled and faded in only while isInputValid accepts the
        // current text.
        if (hasLiveValidation()) {
            boolean initiallyValid = isInputValid(inputField.getText().toString());
            continueButton.setEnabled(initiallyValid);
            continueButton.setAlpha(initiallyValid ? 1f : 0f);
            inputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    boolean liveValidation = isInputValid(inputField.getText().toString());
                    continueButton.setEnabled(liveValidation);
                    // Changes after creation are animated as fades, while the starting alpha above
                    // is set immediately.
                    continueButton.animate().alpha(liveValidation ? 1 : 0);
                }
            });
        }
        // The throttled listener limits how often onContinueClicked can run from repeated taps.
        ViewExtensionsKt.setOnThrottledClickListener(continueButton, (v -> onContinueClicked(v)));

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // inputField is still null if the view was never created, and then nothing is saved.
        if (inputField != null) {
            outState.putString("KEY_DNI", inputField.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus is requested after the view exists, so the field is focused when the fragment
        // appears.
        inputField.requestFocus();
    }
}
