/*
 * Builds a card-number field from an inflated layout holding an EditText and an issuer-logo
 * ImageView. A text watcher picks a CreditCardFormater from the current text and the accepted-card
 * drawable map. It uses that formatter to insert spaces, cap the input length, show the logo and
 * fire a callback once the number is complete and valid. The setAcceptedCardsWith variants rebuild
 * that map and then re-set the text so the watcher formats it again. Constructors must run
 * setupEditText before applyAttributes, because the attributes act on the inflated views and
 * dpToPx reads the stored context.
 */
package com.ixvaza.view.creditCardEditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.creditCardEditText.model.AmericanExpress;
import com.ixvaza.view.creditCardEditText.model.CreditCardFormater;
import com.ixvaza.view.creditCardEditText.model.Diners;
import com.ixvaza.view.creditCardEditText.model.Discover;
import com.ixvaza.view.creditCardEditText.model.GenericCard;
import com.ixvaza.view.creditCardEditText.model.Jcb;
import com.ixvaza.view.creditCardEditText.model.MasterCard;
import com.ixvaza.view.creditCardEditText.model.Visa;

import java.util.EnumSet;
import java.util.HashMap;

public class CreditCardEditText extends RelativeLayout {
	private EditText cardNumberEditText;
	/**
	 * Stored by setupEditText before any other step, because dpToPx and the default issuer
	 * drawables both read it.
	 */
	private Context context;
	private ImageView cardImageView;
	/**
	 * Passed to every obtainCardFormater call. Every setter makes sure it holds a GENERIC key, so
	 * a number matching no accepted card still gets a formatter and logo.
	 */
	private HashMap<Cards, Drawable> cardDrawables;
	/**
	 * May stay null; notifyIfCardComplete checks it before calling.
	 */
	private FinishNumberAction finishNumberAction;

	/**
	 * No AttributeSet here, so applyAttributes is skipped and the inflated layout's own paddings,
	 * sizes and hint stay in effect.
	 */
	public CreditCardEditText(Context context) {
		super(context);
		setupEditText(context);
	}

	/**
	 * Needs cardNumberEditText and cardImageView already inflated, since the image defaults are
	 * read from their current padding. Each attribute falls back to its default when it is absent.
	 */
	private void applyAttributes(Context context, AttributeSet attributeSet) {
		TypedArray attributes = context.getTheme().obtainStyledAttributes(
				attributeSet, R.styleable.CreditCardEditText, 0, 0);

		// The dp defaults become pixels by density. For example, at densityDpi 320 the scale is 2,
		// so the 38dp left padding becomes 76px.
		int defaultTopPadding = Math.round(dpToPx(0));
		int defaultLeftPadding = Math.round(dpToPx(38));
		int defaultBottomPadding = Math.round(dpToPx(0));
		// Using the view's current padding means an unset attribute leaves the layout's value
		// unchanged.
		int defaultImageBottomPadding = cardImageView.getPaddingBottom();
		int defaultImageTopPadding = cardImageView.getPaddingTop();
		int defaultImageLeftMargin = Math.round(dpToPx(5));
		int defaultImageHeight = Math.round(dpToPx(24));
		int defaultImageWidth = Math.round(dpToPx(27));
		// A plain number, not pixels; see the text size branch below for how it is applied.
		int defaultTextSize = 18;
		String defaultHintString = context.getString(R.string.cardNumber);

		try {
			int editTextTopPadding = attributes.getDimensionPixelSize(
					R.styleable.CreditCardEditText_editTextTopPadding,
					defaultTopPadding);
			int editTextLeftPadding = attributes.getDimensionPixelSize(
					R.styleable.CreditCardEditText_editTextLeftPadding,
					defaultLeftPadding);
			int editTextBottomPadding = attributes.getDimensionPixelSize(
					R.styleable.CreditCardEditText_editTextBottomPadding,
					defaultBottomPadding);
			int imageBottomPadding = attributes.getDimensionPixelSize(
					R.styleable.CreditCardEditText_imageBottomPadding,
					defaultImageBottomPadding);
			int imageTopPadding = attributes.getDimensionPixelSize(
					R.styleable.CreditCardEditText_imageTopPadding,
					defaultImageTopPadding);

			int imageLeftMargin = attributes.getDimensionPixelSize(
					R.styleable.CreditCardEditText_imageLeftMargin,
					defaultImageLeftMargin);

			int imageHeight = attributes.getDimensionPixelSize(
					R.styleable.CreditCardEditText_imageHeight,
					defaultImageHeight);
			int imageWidth = attributes.getDimensionPixelSize(
					R.styleable.CreditCardEditText_imageWidth, defaultImageWidth);
			int textSize = attributes.getDimensionPixelSize(
					R.styleable.CreditCardEditText_cardNumberTextSize,
					defaultTextSize);
			// getText returns null when the attribute is missing, and the null check below then
			// keeps the default hint set above.
			CharSequence hintString = attributes
					.getText(R.styleable.CreditCardEditText_cardNumberHint);

			// Right padding is forced to 0 whatever the layout had.
			cardNumberEditText.setPadding(editTextLeftPadding,
					editTextTopPadding, 0, editTextBottomPadding);
			cardImageView.setPadding(cardImageView.getPaddingLeft(),
					imageTopPadding, cardImageView.getPaddingRight(),
					imageBottomPadding);

			// Only the left margin changes; the other three margins are copied back from the
			// existing params.
			if (cardImageView.getLayoutParams() instanceof MarginLayoutParams) {
				LayoutParams params = (LayoutParams) cardImageView
						.getLayoutParams();
				params.setMargins(imageLeftMargin, params.topMargin,
						params.rightMargin, params.bottomMargin);
				cardImageView.requestLayout();
			}

    		cardImageView.getLayoutParams().height = imageHeight;
    		cardImageView.getLayoutParams().width = imageWidth;
    		cardImageView.requestLayout();
    		// When the attribute is present, getDimensionPixelSize already gave pixels, so PX is
    		// used. Otherwise the bare default of 18 goes through setTextSize(float), which treats
    		// it as sp.
    		if (attributes.hasValue(R.styleable.CreditCardEditText_cardNumberTextSize)) {
    			cardNumberEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    		} else {
    			cardNumberEditText.setTextSize(textSize);
    		}
    		if (hintString != null) {
    			cardNumberEditText.setHint(hintString);
    		}

    		
		} finally {
			// In finally, so the TypedArray is returned even if a lookup throws.
			attributes.recycle();

		}

	}

	private float dpToPx(float value) {
		// 160 dpi is Android's baseline density, where one dp equals one pixel.
		float scale = (context.getResources().getDisplayMetrics().densityDpi / 160f);
		return value * scale;
	}

	/**
	 * Runs after each edit that changes the digits, so the callback can fire more than once for
	 * the same number.
	 */
	private void notifyIfCardComplete() {
		if (finishNumberAction != null && isCardNumberComplete()
				&& isValidCardNumber()) {
			finishNumberAction.onCompleteAndValidNumberInserted();
		}
	}

	/**
	 * Picks the formatter again from the raw text each time, so the result follows the current
	 * accepted-card map.
	 */
	public String cardNumberFormatedWithSpaces() {
		String digits = cardNumberEditText.getText().toString();
		CreditCardFormater formater = CreditCardFormater.obtainCardFormater(
				digits, cardDrawables);
		return formater.formatedNumber(digits);
	}

	/**
	 * Strips the spaces from the formatted form to give the digits only.
	 */
	public String cardNumberWithoutSpaces() {
		return cardNumberFormatedWithSpaces().replace(" ", "");
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflates into this layout, so the two views found below become its children.
		inflater.inflate(R.layout.credit_card_edit_text_layout, this);
		cardNumberEditText = (EditText) findViewById(R.id.card_number);
		cardImageView = (ImageView) findViewById(R.id.card_image);

	}

	public boolean isCardNumberComplete() {
		String digits = cardNumberEditText.getText().toString();
		CreditCardFormater formater = CreditCardFormater.obtainCardFormater(
				digits, cardDrawables);
		// Completeness is judged by the formatter chosen for the current text.
		return CreditCardFormater.isNumberCompleteForCard(digits, formater);
	}

	public boolean isGenericCard() {
		String digits = cardNumberEditText.getText().toString();
		CreditCardFormater formatter = CreditCardFormater.obtainCardFormater(
				digits, cardDrawables);
		// True when the formatter picked for the current text is GenericCard.
		return formatter instanceof GenericCard;
	}

	public boolean isValidCardNumber() {
		// The check runs on the number with spaces removed; the rule itself lives in
		// CreditCardFormater.
		return CreditCardFormater.isValidCardNumber(cardNumberWithoutSpaces());

	}

	/**
	 * The watcher skips text whose digits are unchanged, so setting the same text again would do
	 * nothing. Setting "1" first makes the following setText(digits) differ, which forces a fresh
	 * formatter, length filter and logo under the new drawable map.
	 */
	private void reapplyCardNumber() {

		String digits = cardNumberEditText.getText().toString();
		cardNumberEditText.setText("1");
		cardNumberEditText.setText(digits);

	}

	private void setDefaultAcceptedCards() {
		// EnumSet.of builds a new set, so adding GENERIC to it later touches no caller's set.
		setAcceptedCardsWith(EnumSet.of(Cards.VISA, Cards.MASTER_CARD,
				Cards.AMEX, Cards.DISCOVER, Cards.DINERS, Cards.JCB,
				Cards.GENERIC), AssetStyle.CLASSIC);
	}

	/**
	 * Starts a new map on each call. For each accepted card it uses the caller's drawable if
	 * given, else the default for assetStyle. Map entries for cards missing from acceptedCards are
	 * ignored. GENERIC is added to the caller's EnumSet itself.
	 */
	private void applyAcceptedCards(EnumSet<Cards> acceptedCards,
			HashMap<Cards, Drawable> acceptedCardsAndDrawbles,
			AssetStyle assetStyle) {
		cardDrawables = new HashMap<Cards, Drawable>();
		if (!acceptedCards.contains(Cards.GENERIC)) {
			acceptedCards.add(Cards.GENERIC);
		}
		for (Cards card : acceptedCards) {
			switch (card) {
			case VISA:
				if (acceptedCardsAndDrawbles.containsKey(Cards.VISA)) {
					cardDrawables.put(Cards.VISA,
							acceptedCardsAndDrawbles.get(Cards.VISA));
				} else {
					cardDrawables.put(Cards.VISA,
							Visa.defaultIssuerDrawable(context, assetStyle));
				}
				break;
			case MASTER_CARD:
				if (acceptedCardsAndDrawbles.containsKey(Cards.MASTER_CARD)) {
					cardDrawables.put(Cards.MASTER_CARD,
							acceptedCardsAndDrawbles.get(Cards.MASTER_CARD));
				} else {
					cardDrawables.put(Cards.MASTER_CARD,
							MasterCard.defaultIssuerDrawable(context,
									assetStyle));
				}
				break;

			case AMEX:
				if (acceptedCardsAndDrawbles.containsKey(Cards.AMEX)) {
					cardDrawables.put(Cards.AMEX,
							acceptedCardsAndDrawbles.get(Cards.AMEX));
				} else {
					cardDrawables.put(Cards.AMEX,
							AmericanExpress
									.defaultIssuerDrawable(context, assetStyle));
				}
				break;

			case DINERS:
				if (acceptedCardsAndDrawbles.containsKey(Cards.DINERS)) {
					cardDrawables.put(Cards.DINERS,
							acceptedCardsAndDrawbles.get(Cards.DINERS));
				} else {
					cardDrawables.put(Cards.DINERS,
							Diners.defaultIssuerDrawable(context, assetStyle));
				}
				break;

			case DISCOVER:
				if (acceptedCardsAndDrawbles.containsKey(Cards.DISCOVER)) {
					cardDrawables.put(Cards.DISCOVER,
							acceptedCardsAndDrawbles.get(Cards.DISCOVER));
				} else {
					cardDrawables.put(Cards.DISCOVER,
							Discover.defaultIssuerDrawable(context, assetStyle));
				}
				break;

			case JCB:
				if (acceptedCardsAndDrawbles.containsKey(Cards.JCB)) {
					cardDrawables.put(Cards.JCB,
							acceptedCardsAndDrawbles.get(Cards.JCB));
				} else {
					cardDrawables.put(Cards.JCB,
							Jcb.defaultIssuerDrawable(context, assetStyle));
				}
				break;

			case GENERIC:
				if (acceptedCardsAndDrawbles.containsKey(Cards.GENERIC)) {
					cardDrawables.put(Cards.GENERIC,
							acceptedCardsAndDrawbles.get(Cards.GENERIC));
				} else {
					cardDrawables.put(Cards.GENERIC, GenericCard
							.defaultIssuerDrawable(context, assetStyle));
				}
				break;

			}

		}
	}

	/**
	 * The watcher's two fields carry state from beforeTextChanged to afterTextChanged within one
	 * edit.
	 */
	private void addCardNumberWatcher() {
		cardNumberEditText.addTextChangedListener(new TextWatcher() {
			int previousLength;
			String previousDigits;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				// Digits before the edit, spaces removed. They are compared after the edit so that
				// a change in spaces alone is ignored.
				previousDigits = s.toString().replace(" ","");
				previousLength = s.length();
			}

			@Override
			public void afterTextChanged(Editable editable) {
				String numberWithSpaces = editable.toString();
				// This early return also stops recursion. The setText(number) below re-enters the
				// watcher with the same digits and returns here.
				if (previousDigits.equals(numberWithSpaces.replace(" ","")))
					return;
				CreditCardFormater formater = CreditCardFormater.obtainCardFormater(
						editable.toString(), cardDrawables);
				// Caps input at the chosen formatter's full length with spaces, so further typing
				// is refused once the number is full.
				InputFilter[] filterArray = new InputFilter[] { new InputFilter.LengthFilter(formater.getLengthWithSpace()) };

				cardNumberEditText.setFilters(filterArray);
				cardImageView.setImageDrawable(formater.issuerLogo());
				
				// On deletion the text is not reformatted, so removing a digit or space leaves the
				// cursor where it is. The callback is still checked.
				if (previousLength > editable.length()) {
					notifyIfCardComplete();
					return;
				}
				
				String number = formater.formatedNumber(editable.toString());
				// Moves the cursor one step right when formatting changed the length. For example,
				// "41111" with the cursor at 5 formats to "4111 1", so the cursor goes to 6. At
				// most one step is added, even if several spaces were inserted.
				int modifier = number.length() == editable.length() ? 0 : 1;
				int position = cardNumberEditText.getSelectionEnd() + modifier;
				cardNumberEditText.setText(number);
				cardNumberEditText.setSelection(position);
				notifyIfCardComplete();

			}
		});

	}

	/**
	 * Order matters. The context is set before the default drawables are built, and inflation
	 * comes before anything touches the views. The default setup calls reapplyCardNumber before
	 * the watcher is attached, so that pass does no formatting.
	 */
	private void setupEditText(Context context) {
		this.context = context;
		inflateLayout(context);
		setDefaultAcceptedCards();
		addCardNumberWatcher();

	}

	public void setCardNumber(CharSequence numberText) {
		// The watcher reacts to this, so the given text gets formatted with spaces.
		cardNumberEditText.setText(numberText);
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener focusListener) {
		cardNumberEditText.setOnFocusChangeListener(focusListener);
	}

	public void setError(CharSequence error) {
		cardNumberEditText.setError(error);
	}

	public void setError(CharSequence error, Drawable icon) {
		cardNumberEditText.setError(error, icon);
	}

	/**
	 * The index counts the spaces in the formatted text.
	 */
	public void setSelection(int index) {
		cardNumberEditText.setSelection(index);
	}

	/**
	 * Uses default drawables for every card in the given set, in the given style. GENERIC is added
	 * to the caller's set.
	 */
	public void setAcceptedCardsWith(EnumSet<Cards> acceptedCards,
			AssetStyle assetStyle) {
		applyAcceptedCards(acceptedCards, new HashMap<Cards, Drawable>(),
				assetStyle);
		reapplyCardNumber();
	}

	/**
	 * Every key of the map becomes an accepted card, and the map is kept by reference as
	 * cardDrawables. A missing GENERIC entry is put into the caller's map with the CLASSIC
	 * default. An empty map throws, even though its message speaks of null values.
	 */
	public void setAcceptedCardsWith(
			HashMap<Cards, Drawable> acceptedCardsAndDrawbles)
			throws IllegalArgumentException {
		if (acceptedCardsAndDrawbles.isEmpty()) {
			throw new IllegalArgumentException(
					"All drawables values must be non null");
		}

		if (acceptedCardsAndDrawbles.containsValue(null)) {
			throw new IllegalArgumentException(
					"All drawables values must be non null");
		}

		if (!acceptedCardsAndDrawbles.containsKey(Cards.GENERIC)) {
			acceptedCardsAndDrawbles.put(Cards.GENERIC,
					GenericCard.defaultIssuerDrawable(context,
							AssetStyle.CLASSIC));
		}

		cardDrawables = acceptedCardsAndDrawbles;
		reapplyCardNumber();
	}

	/**
	 * Only cards in acceptedCards are used. The map supplies drawables that override the defaults
	 * for those cards, and the map must hold at least one entry.
	 */
	public void setAcceptedCardsWith(
			EnumSet<Cards> acceptedCards,
			HashMap<Cards, Drawable> acceptedCardsAndDrawbles, AssetStyle assetStyle)
			throws IllegalArgumentException {
		if (acceptedCardsAndDrawbles.isEmpty()) {
			throw new IllegalArgumentException(
					"acceptedCardsAndDrawbles must contain at least one element");
		}

		if (acceptedCardsAndDrawbles.containsValue(null)) {
			throw new IllegalArgumentException(
					"All drawables values must be non null");
		}

		applyAcceptedCards(acceptedCards, acceptedCardsAndDrawbles, assetStyle);
		reapplyCardNumber();
	}

	public void setOnFinishNumberAction(FinishNumberAction finishAction) {
		finishNumberAction = finishAction;
	}

	/**
	 * Picks which default drawable set the issuer classes supply.
	 */
	public enum AssetStyle {
		CLASSIC, MODERN
	}

	public enum Cards {
		VISA, MASTER_CARD, AMEX, DISCOVER, DINERS, JCB, GENERIC
	}

	public interface FinishNumberAction {
		public void onCompleteAndValidNumberInserted();
	}

	/**
	 * setupEditText comes first because applyAttributes styles the views it inflates.
	 */
	public CreditCardEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupEditText(context);
		applyAttributes(context, attrs);
	}

	public CreditCardEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupEditText(context);
		applyAttributes(context, attrs);
	}
	
}
