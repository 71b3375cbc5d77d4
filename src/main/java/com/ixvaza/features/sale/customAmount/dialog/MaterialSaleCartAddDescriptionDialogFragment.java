/*
 * Shows a dialog with one text field for a cart line's description and reports the edited text
 * back. Arguments come from one of two newInstance factories. With a CustomAmountProduct under
 * ITEM, the saved name goes back through onItemDescriptionChanged(CustomAmountProduct). With only
 * DESCRIPTION, the plain text goes back through the String overload. On Done the receiver is
 * looked up as the parent fragment, then the target fragment, then the activity, and the dialog
 * closes whether or not one was found.
 */
package com.ixvaza.features.sale.customAmount.dialog;

import app.ui.theme.TypefaceProvider;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.features.sale.customAmount.R;
import com.ixvaza.view.dialogs.utils.DialogFragmentAllowingStateloss;
import com.model.ixvaza.model.CustomAmountProduct;

public class MaterialSaleCartAddDescriptionDialogFragment extends DialogFragmentAllowingStateloss {

	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String ITEM = "ITEM";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Replaces the window's animation style with detailDialogAnimation on the dialog that
		// super built.
		dialog.getWindow().getAttributes().windowAnimations = R.style.detailDialogAnimation;
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sale_cart_add_description_layout, container);
		String description;
		// ITEM takes precedence over DESCRIPTION. With an item, the field is prefilled from its
		// name. Without one, the stored DESCRIPTION is used, or "" when absent.
		if (getArguments().getSerializable(ITEM) != null) {
			CustomAmountProduct item = (CustomAmountProduct) getArguments().getSerializable(ITEM);
			description = item.getName();
		}else
			description = getArguments().getString(DESCRIPTION,"");

		AppCompatTextView title = view.findViewById(R.id.title);
		title.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));

		AppCompatEditText descriptionEditText = view.findViewById(R.id.description_editText);

		final AppCompatButton buttonDone = (AppCompatButton) view.findViewById(R.id.buttonDone);
		descriptionEditText.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

		// description is null when the item's name is null, which saveDescription writes for an
		// empty entry; in that case the field keeps the layout's own text.
		if (description != null) {
			descriptionEditText.setText(description);
		}

		// Puts the cursor after the last character, so typing appends to the prefilled text.
		descriptionEditText.setSelection(descriptionEditText.getText().toString().length());
		descriptionEditText.requestFocus();
		// Routes the keyboard's action key through onEditorAction, so Done on the keyboard and the
		// button share one save path.
		descriptionEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(buttonDone, textView, actionId, keyEvent));

		buttonDone.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));
		buttonDone.setOnClickListener((View v) -> saveDescription(descriptionEditText, v));

		return view;
	}



	/**
	 * Only IME_ACTION_DONE is consumed, by simulating a click on the Done button. Returning false
	 * for other actions leaves them to the text view's default handling.
	 */
	private static boolean onEditorAction(AppCompatButton buttonDone, TextView textView, int actionId, KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			buttonDone.performClick();
			return true;
		}
		return false;
	}

	private void saveDescription(AppCompatEditText descriptionEditText, View v) {
		String result = descriptionEditText.getText().toString();

		OnCartItemDescriptionCallback callback = findCallback();

		if (getArguments().getSerializable(ITEM) != null) {
			CustomAmountProduct item = (CustomAmountProduct) getArguments().getSerializable(ITEM);
			// An empty entry sets the item's name to null rather than "". The numpad's
			// refreshDescription treats null and empty alike and shows its default text for both.
			item.setName(result.isEmpty() ? null : result);
			if(callback != null)
				callback.onItemDescriptionChanged(item);
		}else {
			// Without an item, the raw text is passed to the String overload, even when it is
			// empty.
			if (callback != null)
				callback.onItemDescriptionChanged(result);
		}
		// Dismisses even when no callback was found; the text then survives only in the item's
		// name, and only if an item was given.
		dismissAllowingStateLoss();
	}

	/**
	 * Returns the first of the parent fragment, target fragment and activity that implements the
	 * callback, or null when none does.
	 */
	private OnCartItemDescriptionCallback findCallback() {
		return getParentFragment() instanceof OnCartItemDescriptionCallback ?
				(OnCartItemDescriptionCallback) getParentFragment() :
				getTargetFragment() instanceof OnCartItemDescriptionCallback ?
						(OnCartItemDescriptionCallback) getTargetFragment() :
						getActivity() instanceof OnCartItemDescriptionCallback ?
								(OnCartItemDescriptionCallback) getActivity() : null;
	}

	/**
	 * Each overload matches one factory: the String one serves DESCRIPTION-only dialogs and the
	 * item one serves ITEM dialogs.
	 */
	public interface OnCartItemDescriptionCallback {
		void onItemDescriptionChanged(String description);
		void onItemDescriptionChanged(CustomAmountProduct item);
	}


	public static MaterialSaleCartAddDescriptionDialogFragment newInstance(String  description) {
		Bundle args = new Bundle();
		// Stored with putSerializable but read back with getString; a String value satisfies both.
		args.putSerializable(DESCRIPTION, description);
		MaterialSaleCartAddDescriptionDialogFragment fragment = new MaterialSaleCartAddDescriptionDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}
	public static MaterialSaleCartAddDescriptionDialogFragment newInstance(CustomAmountProduct item) {
		Bundle args = new Bundle();
		args.putSerializable(ITEM, item);
		MaterialSaleCartAddDescriptionDialogFragment fragment = new MaterialSaleCartAddDescriptionDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

}
