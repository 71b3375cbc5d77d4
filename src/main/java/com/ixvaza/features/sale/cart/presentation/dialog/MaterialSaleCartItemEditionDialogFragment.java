/*
 * Shows a dialog for editing one cart product: its quantity, with plus and minus buttons, is kept
 * within 1 to 99, and exempt items also get an editable description and price. newInstance stores
 * the item and count in the arguments bundle; onCreateView reads them back, fills the fields and
 * wires the buttons. Delete and Done report to the first callback found among the target fragment,
 * the parent fragment and the activity, and then dismiss while allowing state loss. Done reports
 * the clamped count and, for exempt items whose name or price changed, updates the item in place
 * and reports it through itemChanged.
 */
package com.ixvaza.features.sale.cart.presentation.dialog;

import app.ui.theme.TypefaceProvider;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.features.sale.cart.R;
import com.ixvaza.features.sale.views.PrefixEditText;
import com.ixvaza.utils.NumberUtils;
import com.ixvaza.view.dialogs.utils.DialogFragmentAllowingStateloss;
import com.ixvaza.view.text.AmountEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.CustomAmountProduct;
import com.model.ixvaza.model.MaterialProduct;

import model.MaterialMoneyHelper;

public class MaterialSaleCartItemEditionDialogFragment extends DialogFragmentAllowingStateloss {

	/**
	 * Implemented by the host that applies the edits; the dialog itself never changes the cart.
	 */
	public interface OnCartItemEditionCallback {
		void deletedFromCart(MaterialProduct item);
		void itemChanged(CustomAmountProduct item);
		void itemCountChanged(MaterialProduct item, int newQuantity);
	}

	/**
	 * Bundle keys written by newInstance and read back in onCreateView.
	 */
	public static final String ITEM = "ITEM";
	public static final String ITEM_COUNT = "ITEM_COUNT";

	private boolean isDescriptionChanged(MaterialProduct item, TextInputEditText description) {
		// True when the item has no name and the field holds non-empty text, or when the item has
		// a name and the field text is null or differs from it. For example, a null name with
		// empty text gives false, and "Tea" against "tea" gives true, because equals is
		// case-sensitive.
		return (item.getName() == null && description.getText() != null && !description.getText().toString().isEmpty()) ||
				(item.getName() != null && (description.getText() == null || !item.getName().equals(description.getText().toString())));
	}

	/**
	 * Attempts finding a proper callback for events on this dialog
	 * <p/>
	 * This methods uses the following precedence order:
	 * <ul>
	 * <li>If a target Fragment has been set, it will try to cast this fragment to the callback</li>
	 * <li>If no target Fragment, it attempts to find the nearest callback from a parent Fragment</li>
	 * <li>If no parent Fragment, it attempts to find a callback from the Activity hosting this Fragment</li>
	 * <li>If no callbacks are to be found, it returns null</li>
	 * </ul>
	 * <p/>
	 * Note that the subscriber must ensure the found parent Fragment or Activity must implement the {@link OnCartItemEditionCallback} interface
	 * for it to be used as a callback
	 */
	private OnCartItemEditionCallback findCallback() {
		// An instanceof check on a null fragment is false, so a missing target or parent falls
		// through to the next candidate.
		return getTargetFragment() instanceof OnCartItemEditionCallback ? (OnCartItemEditionCallback) getTargetFragment() : getParentFragment() instanceof OnCartItemEditionCallback ? (OnCartItemEditionCallback) getParentFragment() : getActivity() instanceof OnCartItemEditionCallback ? (OnCartItemEditionCallback) getActivity() : null;
	}

	/**
	 * Reads the typed value and steps it up when the button's tag is "add", and down for any other
	 * tag. Text that does not parse falls back to the count the dialog opened with. For example,
	 * "5" with add gives 6, "1" with remove gives 0, which is clamped to 1, and "99" with add is
	 * held at 99.
	 */
	private static void adjustCount(PrefixEditText quantityInput, int currentCount, View quantityButton) {
		int newValue;

		try {
			currentCount = Integer.parseInt(quantityInput.getText().toString());
			newValue = quantityButton.getTag().equals("add") ? currentCount + 1 : currentCount - 1;
		} catch (NumberFormatException e) {
			newValue = currentCount;
		}

		if (newValue < 1) {
			newValue = 1;
		}

		newValue = newValue > 99 ? 99 : newValue;

		quantityInput.setText(String.valueOf(newValue));
		// Rewriting the text resets the cursor, so it is moved back to the end.
		quantityInput.setSelection(quantityInput.getText().toString().length());
	}

	private void onDeleteClicked(MaterialProduct thisItem, View button) {
		OnCartItemEditionCallback callback = findCallback();
		if (callback != null) {
			callback.deletedFromCart(thisItem);
		}

		// The dialog closes even when no callback was found, so the delete is then silently
		// dropped.
		dismissAllowingStateLoss();
	}

	private void onDoneClicked(MaterialProduct thisItem, AmountEditText price,TextInputLayout priceLay, PrefixEditText quantityEditText, int currentCount, TextInputEditText description, View button) {

		// An exempt item with an empty price shows an error on the price field, keeps the dialog
		// open and reports nothing.
		if (thisItem.isExempt() && (price.getText()==null || price.getText().toString().isEmpty())) {
			priceLay.setError(getResources().getText(R.string.error_empty_input));
			return;
		}

		int newValue;

		try {
			// Uses the same fallback and 1 to 99 clamp as adjustCount, so a typed 150 is sent as
			// 99 and a 0 as 1.
			newValue = Integer.parseInt(quantityEditText.getText().toString());
		} catch (NumberFormatException e) {
			newValue = currentCount;
		}

		if (newValue < 1) {
			newValue = 1;
		}


		if (newValue > 99) {
			newValue = 99;
		}

		OnCartItemEditionCallback callback = findCallback();
		if (callback != null) {
			// The count is always reported, even when it did not change.
			callback.itemCountChanged(thisItem, newValue);
		}

		//APLICA SOLO PARA CUSTOM AMOUNT / Si cambio el nombre o el precio
		if (thisItem.isExempt() && (isDescriptionChanged(thisItem, description) || isPriceChanged((CustomAmountProduct) thisItem, price))) {
			// The item from the arguments is changed in place before it is passed to itemChanged;
			// a null text leaves the old name.
			if (description.getText() != null) {
				thisItem.setName(description.getText().toString());
			}
			CustomAmountProduct custom = (CustomAmountProduct) thisItem;
			// The entered amount replaces the item's amount through setAmount2.
			custom.setAmount2(price.getAmount());

			if (callback != null) {
				callback.itemChanged(custom);
			}

		}

		dismissAllowingStateLoss();
	}

	private boolean isPriceChanged(CustomAmountProduct thisItem, AmountEditText price) {
		MaterialMoney amount = thisItem.getAmount();
		// Compares the parsed text with the stored raw amount as doubles. Null text counts as
		// unchanged, so only a differing number triggers itemChanged.
		if ( price.getText()!=null && NumberUtils.getDoubleFrom(price.getText().toString()) != MaterialMoneyHelper.getRawAmount(amount) ) {
			return true;
		}
		return false;
	}


	/**
	 * The item goes into the bundle as a Serializable so that it is available again when the
	 * fragment is recreated from its arguments.
	 */
	public static MaterialSaleCartItemEditionDialogFragment newInstance(MaterialProduct item, int count) {
		Bundle bundle = new Bundle();

		bundle.putSerializable(ITEM, item);
		bundle.putInt(ITEM_COUNT, count);

		MaterialSaleCartItemEditionDialogFragment dialog = new MaterialSaleCartItemEditionDialogFragment();
		dialog.setArguments(bundle);

		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Use a more animated style when displaying the dialog
		dialog.getWindow().getAttributes().windowAnimations = R.style.detailDialogAnimation;

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.sale_cart_edition_layout, container);

		MaterialProduct thisItem = (MaterialProduct) requireArguments().getSerializable(ITEM);
		int currentCount = requireArguments().getInt(ITEM_COUNT);

		final TextInputLayout priceLayout = (TextInputLayout) rootView.findViewById(R.id.priceContainer);
		final TextInputLayout descriptionLayout = (TextInputLayout) rootView.findViewById(R.id.descriptionContainer);

		final AmountEditText priceEditText = (AmountEditText) rootView.findViewById(R.id.price);
		final TextInputEditText descriptionEditText = (TextInputEditText) rootView.findViewById(R.id.description);

		// The price and description fields are shown only for exempt items; for other items they
		// keep the visibility set in the layout.
		if ( thisItem.isExempt()  ) {
			priceLayout.setVisibility(View.VISIBLE);
			descriptionLayout.setVisibility(View.VISIBLE);
			descriptionEditText.setText(thisItem.getName());

			priceEditText.setCurrency(thisItem.getAmount().getCurrency());
			// Each amount change clears the empty-price error that onDoneClicked may have set. A
			// zero amount empties the field; any other amount is rewritten in formatted form with
			// the cursor at the end.
			priceEditText.setListener(new AmountEditText.AmountEditTextListener() {
				@Override
				public void onAmountChanged(MaterialMoney amount) {
					priceLayout.setError(null);
					if (amount.isZero()) {
						priceEditText.setText("");
					} else {
						priceEditText.setText(MaterialMoneyHelper.asString(amount));
						if (priceEditText.getText() != null)
							priceEditText.setSelection(priceEditText.getText().toString().length());
					}
				}
				@Override
				public void onNumberInserted() {	}
				@Override
				public void onNoNumberInserted() {	}
			});
			// Prefills the price with the item's current amount in the same format the listener
			// uses.
			priceEditText.setText(MaterialMoneyHelper.asString(thisItem.getAmount()));
		}


		AppCompatTextView productName = rootView.findViewById(R.id.productName);
		productName.setTypeface(TypefaceProvider.getMediumTypeface(requireContext()));
		// A null or empty name is shown as the no-description placeholder.
		productName.setText((thisItem.getName() == null || thisItem.getName().isEmpty()) ? getResources().getString(R.string.no_description) : thisItem.getName());

		PrefixEditText quantityEditText = rootView.findViewById(R.id.amount_editText);
		quantityEditText.setTypeface(TypefaceProvider.getRegularTypeface(requireContext()));
		quantityEditText.setText(String.valueOf(currentCount));
		if (quantityEditText.getText() != null)
			quantityEditText.setSelection(quantityEditText.getText().toString().length());


		AppCompatImageButton remove = rootView.findViewById(R.id.remove);
		AppCompatImageButton add = rootView.findViewById(R.id.add);

		// Final copy of the opening count, captured by the lambdas as the fallback when the
		// quantity text does not parse.
		final int itemCount = currentCount;
		View.OnClickListener addOrRemoveClickListener = v -> adjustCount(quantityEditText, itemCount, v);

		add.setOnClickListener(addOrRemoveClickListener);
		remove.setOnClickListener(addOrRemoveClickListener);

		AppCompatButton delete = rootView.findViewById(R.id.buttonDeleteFromSale);
		delete.setTypeface(TypefaceProvider.getMediumTypeface(requireContext()));
		delete.setOnClickListener(v -> onDeleteClicked(thisItem, v));

		AppCompatButton done = rootView.findViewById(R.id.buttonDone);
		done.setTypeface(TypefaceProvider.getMediumTypeface(requireContext()));
		// Validation and clamping happen when Done is clicked, using whatever the fields hold at
		// that moment.
		done.setOnClickListener(v -> onDoneClicked(thisItem, priceEditText, priceLayout, quantityEditText, itemCount, descriptionEditText, v));

		return rootView;
	}
}
