/*
 * Shows a styled dialog with a title, a description and two or three buttons, and reports which
 * one was pressed. newInstance checks the texts and stores them with a caller tag and login data
 * in the arguments. onCreateView reads them back into the views. A click passes the button's tag
 * index, the caller tag and the login data to the first of target fragment, parent fragment or
 * activity that implements the callback. It then dismisses while allowing state loss.
 */
package com.ixvaza.dialogs;

import app.ui.theme.TypefaceProvider;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.dialogs.utils.DialogFragmentAllowingStateloss;
import com.model.ixvaza.model.MaterialLoginData;

public class ThreeOptionsDialogFragment extends DialogFragmentAllowingStateloss {

    /**
     * Filled from the arguments in onCreateView, so it is null until the view exists; clicks can
     * only happen after that.
     */
    private String tag;

    public interface OnOptionSelectedCallback {
        void onThreeDialogOptionSelected(int index,String tag, MaterialLoginData loginData);
    }

    /**
     * Looked up on each call instead of stored, so a recreated host is found again. Order matters:
     * a target fragment wins over the parent, which wins over the activity; null when none
     * implements the interface.
     */
    private OnOptionSelectedCallback getCallback() {
        if (getTargetFragment() instanceof OnOptionSelectedCallback) {
            return (OnOptionSelectedCallback) getTargetFragment();
        } else if (getParentFragment() instanceof OnOptionSelectedCallback) {
            return (OnOptionSelectedCallback) getParentFragment();
        } else if (getActivity() instanceof OnOptionSelectedCallback) {
            return (OnOptionSelectedCallback) getActivity();
        }
        return null;
    }

    private void onOptionClicked(View view) {
        // The index comes from the button's String tag. The login data is read from the arguments
        // at click time and may be null if null was passed in.
        if (getCallback() != null) {
            getCallback().onThreeDialogOptionSelected(Integer.parseInt((String) view.getTag()),
                    this.tag,
                    (MaterialLoginData) this.getArguments().getSerializable("LOGIN_DATA"));
        }
        // Runs even when no callback is found, so a click always closes the dialog.
        this.dismissAllowingStateLoss();
    }

    public static ThreeOptionsDialogFragment newInstance(String title, String description, String option1, String option2, String option3, String tag,
                                                         MaterialLoginData loginData) {

        Bundle args = new Bundle();
        // Title, description and the first two options must be non-empty, and passing null for any
        // of them throws NullPointerException. Option 3 may be null, which hides its button, but
        // an empty string is rejected.
        if (title.isEmpty() || description.isEmpty() || option1.isEmpty() || option2.isEmpty()
                || (option3 != null && option3.isEmpty())) {
            throw new IllegalArgumentException("Parametros de dialogo invalidos");
        }
        args.putString("TITLE", title);
        args.putString("DESCRIPTION", description);
        args.putString("OPTION1", option1);
        args.putString("OPTION2", option2);
        args.putString("OPTION3", option3);
        // The caller's tag is stored under the class name as its key and comes back unchanged in
        // the callback, so one host can tell several of these dialogs apart.
        args.putString("ThreeOptionsDialogFragment", tag);
        args.putSerializable("LOGIN_DATA", loginData);
        ThreeOptionsDialogFragment fragment = new ThreeOptionsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the window's enter/exit animation style before the dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.detailDialogAnimation;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.three_choice_dialog_layout, container);

        tag = getArguments().getString("ThreeOptionsDialogFragment");

        final AppCompatTextView title = (AppCompatTextView) view.findViewById(R.id.title);

        title.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));

        final AppCompatTextView description = (AppCompatTextView) view.findViewById(R.id.description);

        description.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

        final AppCompatButton option1 = (AppCompatButton) view.findViewById(R.id.option1);
        final AppCompatButton option2 = (AppCompatButton) view.findViewById(R.id.option2);
        final AppCompatButton option3 = (AppCompatButton) view.findViewById(R.id.option3);

        option1.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));
        option2.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));
        option3.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));

        title.setText(getArguments().getString("TITLE"));
        description.setText(getArguments().getString("DESCRIPTION"));
        option1.setText(getArguments().getString("OPTION1"));
        option2.setText(getArguments().getString("OPTION2"));

        // Only null hides the third button. newInstance has already ruled out an empty string, so
        // a present value always has text.
        String opcion3 = getArguments().getString("OPTION3");
        if(opcion3 != null) {
            option3.setText(opcion3);
            option3.setVisibility(View.VISIBLE);
        }else {
            option3.setVisibility(View.GONE);
        }

        // All three buttons share onOptionClicked; the button's tag, not which lambda ran, decides
        // the index passed on.
        option1.setOnClickListener(view1 -> onOptionClicked(view1));

        option2.setOnClickListener(view1 -> onOptionClicked(view1));

        option3.setOnClickListener(view1 -> onOptionClicked(view1));

        return view;
    }
}
