/*
 * Fills an inventory row holder from a product or a discount, setting fonts, name, amount, icon
 * and an optional position counter. The MaterialItem overload dispatches on runtime type and
 * rejects any other type. Counter visibility, its threshold and whether the amount uses the row
 * position are set in the constructor and shared by every call. Products get a generated text
 * bitmap as a placeholder while Picasso loads their image; discounts always show a fixed discount
 * icon.
 */
package com.ixvaza.features.inventory.productViews;

import app.ui.theme.TextBitmapBuilder;
import app.ui.theme.TypefaceProvider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialDiscount;
import com.model.ixvaza.model.MaterialItem;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialProduct;
import com.model.ixvaza.model.TaxConfig;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import androidx.core.content.res.ResourcesCompat;

import model.MaterialMoneyHelper;

import utils.MigrationExtensionsKt;

public class MaterialInventoryItemDiscountHolderInit {


	private Context context;
	private boolean showCounter;
	private ArrayList<MaterialCurrency> currencies;
	private int counterThreshold;
	private boolean perPositionAmount;

	public MaterialInventoryItemDiscountHolderInit(Context context, boolean showCounter,
												   ArrayList<MaterialCurrency> currencies, int counterThreshold,
												   boolean perPositionAmount
	) {
		this.context = context;
		this.showCounter = showCounter;
		this.currencies = currencies;
		this.counterThreshold = counterThreshold;
		this.perPositionAmount = perPositionAmount;
	}


	/**
	 * Checks MaterialProduct, then MaterialDiscount; any other class throws
	 * IllegalArgumentException naming it, and a null item throws NullPointerException when the
	 * message calls getClass.
	 */
	public void initViewHolder(
			MaterialItem item, Facturator facturator, TaxConfig taxConfig,
			MaterialAbsSelectableListItemsAdapter.ViewHolder holder, int position) {
		if (item instanceof MaterialProduct) {
			this.initViewHolder((MaterialProduct) item, facturator, holder, position);
		} else if (item instanceof MaterialDiscount) {
			this.initViewHolder((MaterialDiscount) item, holder, position);
		} else {
			throw new IllegalArgumentException(
					"Trying to init an invalid item, instance of " + item.getClass()
			);
		}
	}

	/**
	 * Loads the view with the given product.
	 *
	 * @param item     The item that wants to be presented.
	 * @param holder   The holder that is going to show the item.
	 * @param position The position of the item.
	 */
	public void initViewHolder(
			MaterialProduct item, Facturator facturator,
			MaterialAbsSelectableListItemsAdapter.ViewHolder holder, int position) {
		holder.textViewName.setTypeface(TypefaceProvider.getTypeface(context, 4));
		holder.textViewAmount.setTypeface(TypefaceProvider.getTypeface(context, 2));

		if (holder.textViewDescription != null) {
			holder.textViewDescription.setTypeface(
					TypefaceProvider.getTypeface(context, 1));

			// The product code is shown only when it is non-empty; otherwise the description view
			// is hidden.
			if (item.getCode() != null && !item.getCode().isEmpty()) {
				holder.textViewDescription.setText(item.getCode());
				holder.textViewDescription.setVisibility(View.VISIBLE);
			} else {
				holder.textViewDescription.setVisibility(View.GONE);
			}
		}

		boolean hasName = item.getName() != null && !item.getName().isEmpty();
		// A null or empty name falls back to the no_description string resource.
		holder.textViewName.setText(!hasName ? context.getString(R.string.no_description) : item.getName());

		// The second argument is 1 by default, and the row position when perPositionAmount is set;
		// with position 3, calculateProductBase gets (item, 3).
		MaterialMoney moneyBase = facturator.calculateProductBase(item, 1);
		MaterialMoney base = perPositionAmount ? facturator.calculateProductBase(item, position) : moneyBase;
		holder.textViewAmount.setText(MaterialMoneyHelper.asString(base));

		String name;
		TextBitmapBuilder textBitmapBuilder = new TextBitmapBuilder(context);
		// Exempt products show the currency symbol on gray. Other products show the first letter
		// of the name, or nothing when unnamed, on a color from getLabel, with gray passed as the
		// second argument.
		if (item.isExempt()) {
			name = item.getAmount().getCurrency().getSymbol();
			textBitmapBuilder.setBackgroundColorRes(R.color.z_gray_real);
		} else {
			name = hasName ? item.getName().substring(0, 1) : "";
			textBitmapBuilder.setBackgroundColorHex(item.getLabel(), R.color.z_gray_real);
		}

		// Sets icon size and text styling; the bitmap actually displayed comes from the build call
		// inside the BitmapDrawable below.
		textBitmapBuilder
				.setText(name)
				.setIconSize(48)
				.setTextSizeSp(12)
				.setTextColorRes(R.color.white_ixvaza)
				.build();

		Resources res = context.getResources();
		BitmapDrawable defaultImageDrawable = new BitmapDrawable(res, textBitmapBuilder.build());
		// The text bitmap shows until the image from the item's alternate code loads; noFade shows
		// the loaded image without a fade.
		Picasso.get()
				.load(item.getAlternateCode())
				.noFade()
				.placeholder(defaultImageDrawable)
				.into(holder.imageView);

		// Shown only when counters are on and position ≥ counterThreshold; with a threshold of 2,
		// positions 0 and 1 stay hidden. The text is set even while hidden, and positions above 99
		// show "...".
		holder.counterImage.setVisibility(showCounter && position >= counterThreshold ? View.VISIBLE : View.GONE);
		if (showCounter) {
			if (position > 99) {
				holder.counterImage.setText("...");
			} else {
				holder.counterImage.setText(String.valueOf(position));
			}
		}
	}

	/**
	 * Loads the view with the given discount.
	 *
	 * @param item     The item that wants to be presented.
	 * @param holder   The holder that is going to show the item.
	 * @param position The position of the item.
	 */
	public void initViewHolder(MaterialDiscount item,
							   MaterialAbsSelectableListItemsAdapter.ViewHolder holder,
							   int position) {
		holder.textViewName.setTypeface(
				TypefaceProvider.getTypeface(context, 4));

		holder.textViewAmount.setTypeface(
				TypefaceProvider.getTypeface(context, 2));

		// The text is cleared here and the view is hidden at the end, so discounts never show a
		// description.
		if (holder.textViewDescription != null) {
			holder.textViewDescription.setText("");
		}


		holder.textViewName.setText(item.getName());
		// The discount amount is formatted by a helper that yields a positive value.
		holder.textViewAmount.setText(MigrationExtensionsKt.getPositiveDiscountAmountAsString(item));

		holder.imageView.setImageDrawable(
				ResourcesCompat.getDrawable(context.getResources(), R.drawable.icn_discount, null));

		// Unlike products, discounts ignore counterThreshold and have no 99 cap: position 150
		// shows "150", and position 0 hides the counter.
		if (showCounter && position > 0) {
			holder.counterImage.setVisibility(View.VISIBLE);
			holder.counterImage.setText(String.valueOf(position));
		} else {
			holder.counterImage.setVisibility(View.GONE);
		}

		if (holder.textViewDescription != null) {
			holder.textViewDescription.setVisibility(View.GONE);
		}
	}


}
