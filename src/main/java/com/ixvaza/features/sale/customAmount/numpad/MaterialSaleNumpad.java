/*
 * Turns numpad key presses into a custom-amount CustomAmountProduct and keeps the host informed
 * through SaleNumpadInterface. Digits build a whole number of cents in currentTotal. The first
 * nonzero digit creates the item and calls addItem; later digits and backspace change its amount
 * through updateItemAmount, which also drops any chosen taxes. The host answers description and
 * tax requests by calling onItemDescriptionUpdated and onItemTaxesUpdated, and it calls
 * onSaleCartChanged so the numpad resets when the cart no longer matches its item. Per-item state
 * is saved and restored under the NUMPAD_ keys.
 */
package com.ixvaza.features.sale.customAmount.numpad;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent;
import com.ixvaza.core.views.saleNumpad.SaleNumpad;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.CustomAmountProduct;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialItem;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialProduct;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.MerchantSettings;
import com.model.ixvaza.model.Tax2;

import java.util.ArrayList;

import model.MaterialMoneyHelper;

import kotlin.Lazy;

public class MaterialSaleNumpad {


	/**
	 * Largest amount in currency units one item may reach, which is 9999999999 cents;
	 * onNumberPressed refuses any digit that would pass it.
	 */
	public final double MAX_TOTAL_ITEM = 99999999.99;
	/**
	 * Bundle keys; onSaveInstanceState and onRestoreInstanceState must use the same key for each
	 * value.
	 */
	public static final String NUMPAD_ITEM = "NUMPAD_ITEM";
	public static final String NUMPAD_CURRENT_TAXES = "NUMPAD_CURRENT_TAXES";
	public static final String NUMPAD_TOTAL_TAXES_AMOUNT = "NUMPAD_TOTAL_TAXES_AMOUNT";
	public static final String NUMPAD_SALE_TV_TEXT = "NUMPAD_SALE_TV_TEXT";
	public static final String NUMPAD_CURRENT_TOTAL = "NUMPAD_CURRENT_TOTAL";
	public static final String NUMPAD_ITEM_COUNTER = "NUMPAD_ITEM_COUNTER";

	private final AppCompatTextView totalTextView;
	private final AppCompatTextView descriptionView;
	private final AppCompatButton taxesButton;
	private final ArrayList<MaterialCurrency> currencies;
	private final String taxesLabel;

	/**
	 * Item que va construyendo la cantidad a cobrar, cada vez que se presiona un número
	 * (se modifica su total)
	 */
	private CustomAmountProduct item;

	/**
	 * Sum of taxes last reported through onItemTaxesUpdated; set back to zero whenever the numpad
	 * is cleared.
	 */
	private MaterialMoney taxesTotal;
	private String defaultDescription;
	private String defaultTaxesText;
	private boolean secondExtraBtnVisible;
	private SaleNumpadInterface listener;
	/**
	 * Taxes chosen for the current item, or null when none were chosen or the amount has changed
	 * since.
	 */
	private  ArrayList<Tax2> currentTaxes;
	private final MaterialCurrency currency;

	/**
	 * Total en centavos.
	 */
	private long currentTotal = 0;

	private final Facturator facturator;
	private final Lazy<AnalyticsLogger> analyticsLogger;

	/**
	 * Iteración dentro de esta venta personalizada. Se decrementa hacia negativo y da el id
	 * de cada item nuevo.
	 */
	private int itemCounter = 0;
	private final MerchantSettings subsidiary;

	/**
	 * Converts cents to a currency amount by dividing by 100.0, so 1234 gives 12.34.
	 */
	private MaterialMoney moneyFromCents(long cents) {
		return new MaterialMoney(cents / 100.0, currency);
	}

	public interface SaleNumpadInterface {
		void clearSale();

		void updateItem(CustomAmountProduct currentItem);

		void addItem(CustomAmountProduct currentItem);

		void requestTaxesFor(CustomAmountProduct currentItem);

		void requestDescriptionFor(CustomAmountProduct currentItem);

		void clearItem(CustomAmountProduct customAmountProductCountDownItem);

		void onMaxAmountReached();

		void addItemToCart();

		void updateItemTaxesInventory(CustomAmountProduct item, ArrayList<Tax2> taxes);

		void clearTaxes(CustomAmountProduct currentItem);
	}

	public MaterialSaleNumpad(Context context,
													   boolean secondExtraBtnVisible,
													   Facturator facturator,
													   SaleNumpad numpad,
													   AppCompatTextView totalTextView,
													   AppCompatTextView descriptionView,
													   AppCompatButton taxesButton,
													   String taxesLabel,
													   String defaultTaxesText,
													   String defaultDescription,
													   MaterialCurrency currency,
													   ArrayList<MaterialCurrency> currencies,
													   Lazy<AnalyticsLogger> analyticsLogger,
													   MerchantSettings subsidiary,
													   SaleNumpadInterface listener) {

		this.listener = listener;
		this.totalTextView = totalTextView;
		this.currency = currency;
		this.currencies = currencies;
		this.descriptionView = descriptionView;
		this.taxesButton = taxesButton;
		this.taxesLabel = taxesLabel;
		this.defaultTaxesText = defaultTaxesText;
		this.defaultDescription = defaultDescription;
		this.facturator = facturator;
		this.taxesTotal = new MaterialMoney(0d, currency);
		this.subsidiary = subsidiary;
		this.secondExtraBtnVisible = secondExtraBtnVisible;
		this.analyticsLogger = analyticsLogger;

		// Shows the default description and a zero total before the numpad is bound, so the views
		// are set before any key can fire.
		refreshDescription();

		descriptionView.setOnClickListener(this::requestDescription);
		taxesButton.setOnClickListener(this::requestTaxes);
		showAmount(new MaterialMoney(0d, currency),false);
		bindNumpad(numpad);
	}

	/**
	 * Both requests are ignored until a first digit has created an item.
	 */
	private void requestDescription(View v) {
		if (item != null)
			listener.requestDescriptionFor(item);
	}

	private void requestTaxes(View v) {
		if (item != null) {
			listener.requestTaxesFor(item);
		}
	}

	private void onNumberPressed(int number) {

		// Leading zeros are ignored, so pressing 0 on an empty amount changes nothing.
		if (currentTotal == 0 && number == 0)
			return;

		// Shifts the cents left one decimal place and appends the digit: with 123 (1.23), pressing
		// 4 gives 1234 (12.34).
		long nextTotal = currentTotal * 10 + number;
		MaterialMoney amount = moneyFromCents(nextTotal);

		// The digit is kept only if the result stays within MAX_TOTAL_ITEM. Otherwise currentTotal
		// and the item stay as they were and the host is told the limit was hit.
		if(MaterialMoneyHelper.getRawAmount(amount) <= MAX_TOTAL_ITEM) {

			currentTotal = nextTotal;

			if (item == null) {
				// Pre-decrement gives ids -1, -2 and so on to successive items of this sale. The
				// host receives a new object built from item, not the numpad's own instance.
				item = new CustomAmountProduct(--itemCounter, "", amount);
				listener.addItem(new CustomAmountProduct(item));
			} else
				updateItemAmount(amount);

			showAmount(amount,false);
		}else{
			listener.onMaxAmountReached();
		}
		// Runs on both branches, so the taxes button becomes enabled once a nonzero total exists.
		refreshTaxesButton(defaultTaxesText);
	}

	private void onPlusPressed(View v) {

		Bundle bundle = new Bundle();
		analyticsLogger.getValue().logEvent(new CustomEvent("keyboard_plus_button", bundle));

		if (item != null) {
			// The numpad is reset before addItemToCart is called, so the host sees no current item
			// during that call.
			clearNumpad(true);
			listener.addItemToCart();
			refreshTaxesButton(defaultTaxesText);
		}
	}

	private void onBackspacePressed(View v) {

		/*
				Eliminar último dígito ingresado
			 */
		currentTotal = (currentTotal - (currentTotal % 10)) / 10;

		// Dropping the last digit is integer division by 10, so 1234 becomes 123 (1.23). If the
		// total reaches 0, the item's taxes and the item are removed through the host and the
		// numpad resets. With no item, nothing more happens.
		if (currentTotal > 0) {

			MaterialMoney totalInMoney = moneyFromCents(currentTotal);

			updateItemAmount(totalInMoney);
			showAmount(totalInMoney,false);

		} else {
			if (item != null) {
				listener.clearTaxes(item);
				listener.clearItem(item);
				clearNumpad(false);
			}
		}

		refreshTaxesButton(defaultTaxesText);
	}

	/**
	 * A long press on backspace clears the whole sale through the host and returns true to report
	 * the long click as handled.
	 */
	private boolean onClearPressed(View v) {
		listener.clearSale();
		refreshTaxesButton(defaultTaxesText);
		return true;
	}

	private void bindNumpad(SaleNumpad numpad) {
		numpad.setOnNumberClickListener(this::onNumberPressed);
		numpad.setOnSecondExtraBtnClickListener(this::onPlusPressed);
		numpad.setOnFirstExtraBtnClickListener(this::onBackspacePressed);
		numpad.setOnFirstExtraBtnLongClickListener(this::onClearPressed);
		// Hidden with INVISIBLE, so the button still takes up its space in the layout.
		if (!secondExtraBtnVisible)
			numpad.setSecondExtraBtnVisibility(View.INVISIBLE);
	}

	private void refreshDescription() {
		// A null name and an empty name both fall back to defaultDescription.
		if (item != null && item.getName() != null && !item.getName().isEmpty())
			descriptionView.setText(item.getName());
		else
			descriptionView.setText(defaultDescription);
	}

	private void notifyItemUpdated( ) {
		listener.updateItem(new CustomAmountProduct(item));
	}

	private void updateItemAmount(MaterialMoney amount) {
		refreshTaxesButton(defaultTaxesText);
		// Taxes chosen for the old amount are dropped, in the host through clearTaxes and here by
		// nulling currentTaxes. Then the new amount is set and the host receives a new object
		// built from item.
		listener.clearTaxes(item);
		currentTaxes = null;
		item.setAmount2(amount);
		notifyItemUpdated();
	}

	private void refreshTaxesButton(String defaultTaxesText) {
		// Enabled only while a nonzero total exists. The label is replaced only when the
		// merchant's tax configuration has optional product taxes; otherwise the button keeps its
		// current text.
		boolean enabled = currentTotal != 0;
		taxesButton.setEnabled(enabled);
		if(subsidiary.getTaxes().getProductOptionalTaxes().size() > 0) {
			taxesButton.setText(defaultTaxesText);
		}
	}

	private void showAmount(MaterialMoney materialMoney,boolean canAddItem) {
		totalTextView.setText(MaterialMoneyHelper.asString(materialMoney));
	}

	public void clearNumpad(boolean canAddItem) {

		/* Reiniciar todo el estado actual */
		item = null;
		currentTaxes = null;
		currentTotal = 0;
		taxesTotal = new MaterialMoney(0d, currency);
		showAmount(new MaterialMoney(0d, currency),canAddItem);
		refreshDescription();
		refreshTaxesButton(defaultTaxesText);
	}

	public void onItemDescriptionUpdated(CustomAmountProduct newItem, Context context) {

		// Requires a current item: with item null, getId throws NullPointerException, and an item
		// with a different id throws IllegalArgumentException. The new object then replaces item
		// outright.
		if (newItem.getId() != item.getId())
			throw new IllegalArgumentException("se dio un item incorrecto");

		item = newItem;
		refreshDescription();
		notifyItemUpdated();
	}

	public void onItemTaxesUpdated(CustomAmountProduct newItem, ArrayList<Tax2> currentTaxes, MaterialMoney newTaxesAmount) {

		if (newItem.getId() != item.getId())
			throw new IllegalArgumentException("se dio un item incorrecto");

		// Unlike updateItemAmount, this leaves the item's amount alone; only the tax state, the
		// button label and the host's tax inventory change.
		taxesTotal = newTaxesAmount;
		this.currentTaxes = currentTaxes;

		taxesButton.setText(taxesLabel + " " + MaterialMoneyHelper.asString(newTaxesAmount));
		listener.updateItemTaxesInventory(item, currentTaxes);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.e("SaleNumpad", "onRestoreInstanceState");
		// item is restored before refreshDescription runs, so the description can show the
		// restored name.
		this.item = (CustomAmountProduct) savedInstanceState.getSerializable(NUMPAD_ITEM);
		this.currentTaxes =  ( ArrayList<Tax2> )savedInstanceState.getSerializable(NUMPAD_CURRENT_TAXES);
		String restoredTextBoxValue =savedInstanceState.getString(NUMPAD_SALE_TV_TEXT, "");

		// An empty saved text keeps whatever totalTextView already shows.
		if (!restoredTextBoxValue.isEmpty())
			totalTextView.setText(restoredTextBoxValue);

		this.currentTotal = savedInstanceState.getLong(NUMPAD_CURRENT_TOTAL, 0);
		this.itemCounter = savedInstanceState.getInt(NUMPAD_ITEM_COUNTER, 0);

		refreshDescription();

		this.taxesTotal = (MaterialMoney) savedInstanceState.getSerializable(NUMPAD_TOTAL_TAXES_AMOUNT);
		// A missing or zero tax total restores the default label. Otherwise the label with the
		// amount is passed, and refreshTaxesButton applies it only when optional product taxes
		// exist.
		if (taxesTotal == null || taxesTotal.isZero()) {
			refreshTaxesButton(defaultTaxesText);
		} else {
			String newText = taxesLabel + " " + MaterialMoneyHelper.asString(taxesTotal);
			refreshTaxesButton(newText);
		}

	}

	public void onSaleCartChanged(MaterialSaleCart newCart) {

		// Checks run in order, and the first match resets the numpad: the item is no longer in the
		// cart; the last cart key is a different item that is not a MaterialProduct; the item is
		// not equal to that last key; or its count in the cart is not 1. A null item skips every
		// check.
		if (item != null) {
			if (!newCart.containsItem(item)) {
				clearNumpad(false);
				Log.e("Salenumpad", "item borrado, limpio");
			} else {
				ArrayList<MaterialItem> keys = new ArrayList<>(newCart.getItemCounts().keySet());
				// The last key in the iteration order of getItemCounts' key set.
				MaterialItem lastItem = keys.get(keys.size() - 1);
				if (lastItem.getId() != item.getId() && !(lastItem instanceof MaterialProduct)) {
					clearNumpad(false);
					Log.e("Salenumpad", "no es el ultimo, limpio");
				} else if (!item.equals(lastItem)) {
					clearNumpad(false);
					Log.e("Salenumpad", "modificado, limpio");

				} else if (newCart.getItemCounts().get(item) != 1) {
					clearNumpad(false);
					Log.e("Salenumpad", "cantidad cambiado, limpio");
				}

			}
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		Log.e("SaleNumpad", "onSaveInstanceState");
		// currentTotal and itemCounter are boxed into Serializables here and read back with
		// getLong and getInt in onRestoreInstanceState.
		outState.putSerializable(NUMPAD_ITEM, item);
		outState.putSerializable(NUMPAD_CURRENT_TAXES, currentTaxes);
		outState.putSerializable(NUMPAD_TOTAL_TAXES_AMOUNT, taxesTotal);
		outState.putSerializable(NUMPAD_SALE_TV_TEXT, totalTextView.getText().toString());
		outState.putSerializable(NUMPAD_CURRENT_TOTAL, currentTotal);
		outState.putSerializable(NUMPAD_ITEM_COUNTER, itemCounter);
	}
}
