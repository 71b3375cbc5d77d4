/*
 * Shows an AlertDialog where the user edits optional taxes for one custom-amount cart item, then
 * reports the result. newInstance packs the item, tax configuration, currency, Facturator, tax
 * inventory and merchant settings into the arguments. onCreateDialog inflates the layout into
 * dialogView and then calls initView, which reads those arguments, sets up the InputTaxesView and
 * wires the two buttons. On OK each tax is checked against the item's base amount before anything
 * is sent; an invalid tax keeps the dialog open with a Snackbar and inline errors. Cancel only
 * dismisses.
 */
package com.ixvaza.features.sale.customAmount.dialog;

import app.ui.theme.TypefaceProvider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;

import com.ixvaza.features.sale.customAmount.R;
import com.ixvaza.features.sale.views.InputTaxesView;
import com.ixvaza.view.dialogs.utils.DialogFragmentAllowingStateloss;
import com.google.android.material.snackbar.Snackbar;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.CustomAmountProduct;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MerchantSettings;
import com.model.ixvaza.model.TaxConfiguration;
import com.model.ixvaza.model.Tax2;

import java.util.ArrayList;
import java.util.List;

public class MaterialSaleCartAddTaxesDialogFragment extends DialogFragmentAllowingStateloss {

	public static final String ITEM = "ITEM";
	/**
	 * Set in onCreateDialog before initView runs; initView and the OK handler look up their views
	 * in it and anchor the Snackbar on it.
	 */
	private View dialogView;

	public void initView() {
		CustomAmountProduct item = (CustomAmountProduct) getArguments().getSerializable(ITEM);
		TaxConfiguration taxSettings = (TaxConfiguration) getArguments().getSerializable(TAX_SETTINGS);
		MaterialCurrency currency = (MaterialCurrency) getArguments().getSerializable(CURRENCY);
		Facturator facturator = (Facturator) getArguments().getSerializable(FACTURATOR);
		MerchantSettings subsidiary= (MerchantSettings) getArguments().getSerializable(SUBSIDIARY);
		ArrayList<Tax2> taxesInventory = (ArrayList<Tax2>) getArguments().getSerializable(TAXES_INVENTORY);
		ArrayList<MaterialCurrency> currencies = new ArrayList<>();
		currencies.add(currency);

		final InputTaxesView editableTaxes = dialogView.findViewById(R.id.editableTaxes);

				editableTaxes.setUp(taxSettings.getProductOptionalTaxes(),
				currency, IxvazaConstants.CUSTOM_AMOUNT_TAXES_INPUT_MODE,
				taxesInventory,
				item.getAmount()
				);

		final Typeface darkTypeFace = TypefaceProvider.getMediumTypeface(getContext());

		final AppCompatButton okButton = (AppCompatButton) dialogView.findViewById(R.id.buttonDone);
		final AppCompatButton cancelButton = (AppCompatButton) dialogView.findViewById(R.id.buttonCancel);

		okButton.setTypeface(darkTypeFace);

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				OnCartItemTaxesCallback callback = findCallback();

				// Base amount for one unit of the item as the Facturator computes it. Every tax is
				// validated against and applied to this value, and it later replaces the item's
				// amount.
				MaterialMoney subTotal = facturator.calculateProductBase(item, 1);
				MaterialMoney taxesTotal = new MaterialMoney(0d, currency);
				for (Tax2 tax : editableTaxes.getTaxes()) {
					// The check receives the whole edited list as well as the base. The first
					// failure returns before anything is sent or the dialog closes.
					if (!tax.isValidFor(subTotal, editableTaxes.getTaxes())) {
						Snackbar.make(dialogView, "Montos de impuestos inv\u00e1lidos", Snackbar.LENGTH_LONG)
								.show();
						editableTaxes.showErrors();
						return;
					}
						// Sums each tax's amount on the base, starting from zero in the dialog's
						// currency; if two taxes return 1.60 and 0.50, taxesTotal ends at 2.10.
						taxesTotal = taxesTotal.add(tax.applyTo(subTotal));
					}
				// Reached only after every tax passed; the item's amount becomes the computed base
				// before the item is handed on.
				item.setAmount2(subTotal);
				// When no receiver is found, the item has still been changed but nothing is
				// reported.
				if (callback != null) {
						callback.onItemTaxesChanged(item,
								editableTaxes.getTaxes(),
								taxesTotal
								);
					}
				dismissAllowingStateLoss();
			}
		});

		cancelButton.setTypeface(darkTypeFace);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllowingStateLoss();
			}
		});
	}


	private OnCartItemTaxesCallback findCallback() {
		return getParentFragment() instanceof OnCartItemTaxesCallback ?
				(OnCartItemTaxesCallback) getParentFragment() :
				getTargetFragment() instanceof OnCartItemTaxesCallback ?
						(OnCartItemTaxesCallback) getTargetFragment() :
						getActivity() instanceof OnCartItemTaxesCallback ?
								(OnCartItemTaxesCallback) getActivity() : null;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MaterialDialogTheme);

		// Inflated with no parent because the AlertDialog attaches it through setView. It must
		// exist before initView runs.
		dialogView = View.inflate(getContext(), R.layout.sale_cart_add_taxes_layout, null);

		initView();

		dialogBuilder.setTitle(getString(R.string.Impuesto))
				.setView(dialogView);

		AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.detailDialogAnimation;
		// Keeps the soft keyboard hidden when the dialog opens.
		alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		return alertDialog;
	}

	private static final String TAX_SETTINGS = "TAX_SETTINGS";
	private static final String CURRENCY = "CURRENCY";
	private static final String FACTURATOR = "FACTURATOR";
	private static final String TAXES_INVENTORY = "TAXES_INVENTORY";
	private static final String SUBSIDIARY = "SUBSIDIARY";



	public static MaterialSaleCartAddTaxesDialogFragment newInstance(
			CustomAmountProduct item,
			MerchantSettings subsidiary,
			Facturator facturator,
			List<Tax2> taxesInventory,
			TaxConfiguration taxSettings,
			MaterialCurrency currency) {

		Bundle args = new Bundle();
		args.putSerializable(ITEM, item);
		args.putSerializable(TAX_SETTINGS, taxSettings);
		args.putSerializable(CURRENCY, currency);
		args.putSerializable(FACTURATOR, facturator);
		// Copies the list into an ArrayList because putSerializable needs a Serializable and List
		// is not one; initView casts it back to ArrayList<Tax2>.
		args.putSerializable(TAXES_INVENTORY, new ArrayList<Tax2>(taxesInventory));
		args.putSerializable(SUBSIDIARY, subsidiary);

		MaterialSaleCartAddTaxesDialogFragment fragment = new MaterialSaleCartAddTaxesDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}



	/**
	 * taxes is the list the InputTaxesView returned on OK, and newTaxesAmount is the sum of those
	 * taxes applied to the item's base.
	 */
	public interface OnCartItemTaxesCallback {
		void onItemTaxesChanged(CustomAmountProduct item, ArrayList<Tax2> taxes, MaterialMoney newTaxesAmount);
	}
}
