/*
 * Builds an option dialog from Intent extras and hands the caller's choice back through the
 * Activity result. onCreate binds the five option rows, their radio buttons and the cancel button.
 * It then hides each part that its extra turns off or leaves empty and, if asked, shows radio
 * buttons with one preselected. Each option button shares one listener that turns the button's tag
 * into the returned index. Each radio button only forwards its click to the option button in the
 * same position, so both paths produce the same result.
 */
package com.ixvaza.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.theme.TypefaceProvider;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.IxvazaConstants;

/**
 * Activity shown as a dialog with up to five option buttons and an optional cancel button,
 * configured entirely by Intent extras. Picking an option finishes with RESULT_OK and the option
 * index under IxvazaConstants.KEY_ACTION. Cancel finishes with RESULT_CANCELED.
 */
public class DialogOptionActivity  extends FragmentActivity{

	public static final String KEY_WITH_TEXT = "dialog_with_text";
	public static final String KEY_WITH_TITLE = "dialog_with_title";
	public static final String KEY_WITH_CANCEL = "dialog_with_cancel";

	public static final String KEY_TEXT = "dialog_text";
	public static final String KEY_TITLE = "dialog_title";
	public static final String KEY_CANCEL_TEXT = "dialog_cancel_text";

	/**
	 * When the radio flag is true, the zero-based index held here picks which radio button starts
	 * checked; 0 is the first option.
	 */
	public static final String KEY_SHOW_RADIO = "dialog_show_radio";
	public static final String KEY_INDEX_RADIO_DEFAULT = "dialog_index_radio_default";
	public static final String KEY_OPTION_TEXT_1 = "dialog_option_1_text";
	public static final String KEY_OPTION_TEXT_2 = "dialog_option_2_text";
	public static final String KEY_OPTION_TEXT_3 = "dialog_option_3_text";
	public static final String KEY_OPTION_TEXT_4 = "dialog_option_4_text";
	public static final String KEY_OPTION_TEXT_5 = "dialog_option_5_text";
	/**
	 * Only options 3 and 4 accept a text color, given as an ARGB int; the value -1 (opaque white)
	 * means no color and keeps the layout's default.
	 */
	public static final String KEY_OPTION_TEXT_COLOR_3 = "select_color_of_option_3";
	public static final String KEY_OPTION_TEXT_COLOR_4 = "select_color_of_option_4";

	/**
	 * Fields so that the radio listeners below can reach the option buttons and call performClick
	 * on them.
	 */
	protected Button option1Button;
	protected Button option2Button;
	protected Button option3Button;
	protected Button option4Button;
	protected Button option5Button;
	protected Button cancelButton;

	protected RadioButton radioButton1;
	protected RadioButton radioButton2;
	protected RadioButton radioButton3;
	protected RadioButton radioButton4;
	protected RadioButton radioButton5;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_option_activity);
		// Entry animation for the dialog. The matching exit animation is set after each finish
		// call below.
		this.overridePendingTransition(R.anim.zoom_in_dialog, 0);

		Typeface mediumTypeface = TypefaceProvider.getTypeface(this, 3);
		Typeface regularTypeface = TypefaceProvider.getTypeface(this, 1);

		option1Button = (Button) findViewById(R.id.button1);
		option1Button.setTypeface(mediumTypeface);
		radioButton1 = (RadioButton)findViewById(R.id.radioButton1);

		option2Button = (Button) findViewById(R.id.button2);
		option2Button.setTypeface(mediumTypeface);
		radioButton2 = (RadioButton)findViewById(R.id.radioButton2);

		option3Button = (Button) findViewById(R.id.button3);
		option3Button.setTypeface(mediumTypeface);
		radioButton3 = (RadioButton)findViewById(R.id.radioButton3);

		option4Button = (Button) findViewById(R.id.button4);
		option4Button.setTypeface(mediumTypeface);
		radioButton4 = (RadioButton)findViewById(R.id.radioButton4);

		option5Button = (Button) findViewById(R.id.button5);
		option5Button.setTypeface(mediumTypeface);
		radioButton5 = (RadioButton)findViewById(R.id.radioButton5);

		cancelButton = (Button) findViewById(R.id.buttonCancel);
		cancelButton.setTypeface(regularTypeface);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No Intent goes with the cancel result, so the caller gets no KEY_ACTION extra.
				setResult(Activity.RESULT_CANCELED);
				finish();
				// This must come right after finish() so it replaces the default exit transition
				// with the zoom-out.
				DialogOptionActivity.this.overridePendingTransition(0, R.anim.zoom_out_dialog);
			}
		});

		// The title is shown unless the caller passes false. Its text is set further down only if
		// KEY_TITLE is non-empty; otherwise the layout's own title text stays.
		boolean withTitle = getIntent().getBooleanExtra(KEY_WITH_TITLE, true);
		if (!withTitle) {
			LinearLayout dialogTitleLayout = (LinearLayout)findViewById(R.id.dialogTitle);
			dialogTitleLayout.setVisibility(View.GONE);
		}

		// Body text defaults to hidden. Even with the flag true, a null or empty KEY_TEXT hides
		// the view, so both extras are needed to show text.
		boolean withText = getIntent().getBooleanExtra(KEY_WITH_TEXT, false);
		TextView textView = (TextView)findViewById(R.id.textViewText);

		if (!withText) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setTypeface(regularTypeface);
			String text = getIntent().getStringExtra(KEY_TEXT);
			if (text != null && !text.isEmpty())
				textView.setText(text);
			else
			 	textView.setVisibility(View.GONE);
		}

		String title = getIntent().getStringExtra(KEY_TITLE);
		if (title != null && title.length() > 0) {
			TextView titleText = (TextView) findViewById(R.id.textViewTitle);
			titleText.setTypeface(regularTypeface);
			titleText.setText(title.toString());
		}

		// Turning cancel off hides the whole button row, not just the button. A custom label in
		// KEY_CANCEL_TEXT is still applied below, but it stays invisible.
		boolean withCancel = getIntent().getBooleanExtra(KEY_WITH_CANCEL, true);
		if (!withCancel) {
			cancelButton.setVisibility(View.GONE);
			LinearLayout dialogButtons = (LinearLayout) findViewById(R.id.buttonLayout);
			dialogButtons.setVisibility(View.GONE);
		}

		String cancelText = getIntent().getStringExtra(KEY_CANCEL_TEXT);
		if (cancelText != null && cancelText.length() > 0) {
			cancelButton.setText(cancelText.toString());
		}

		// A null or empty label hides the whole option row. Indices in the result stay tied to the
		// row position, so with only options 1 and 3 set, choosing the second visible row still
		// returns that row's tag.
		String text1 = getIntent().getStringExtra(KEY_OPTION_TEXT_1);
		if ((text1 != null) && (text1.length() > 0)) {
			option1Button.setText(text1.toString());
		} else {
			LinearLayout optionLayout1 = (LinearLayout)findViewById(R.id.optionLayout1);
			optionLayout1.setVisibility(View.GONE);
		}

		String text2 = getIntent().getStringExtra(KEY_OPTION_TEXT_2);
		if ((text2 != null) && (text2.length() > 0)) {
			option2Button.setText(text2.toString());
		} else {
			LinearLayout optionLayout2 = (LinearLayout)findViewById(R.id.optionLayout2);
			optionLayout2.setVisibility(View.GONE);
		}

		String text3 = getIntent().getStringExtra(KEY_OPTION_TEXT_3);
		if ((text3 != null) && (text3.length() > 0)) {
			option3Button.setText(text3.toString());
			// The color is read only when option 3 has text, so a color without a label has no
			// effect.
			int colorButton3 = getIntent().getIntExtra(KEY_OPTION_TEXT_COLOR_3, -1);
			if (colorButton3 != -1)
				option3Button.setTextColor(colorButton3);
		} else {
			LinearLayout optionLayout3 = (LinearLayout)findViewById(R.id.optionLayout3);
			optionLayout3.setVisibility(View.GONE);
		}

		String text4 = getIntent().getStringExtra(KEY_OPTION_TEXT_4);
		if ((text4 != null) && (text4.length() > 0)) {
			option4Button.setText(text4.toString());
			int colorButton4 = getIntent().getIntExtra(KEY_OPTION_TEXT_COLOR_4, -1);
			if (colorButton4 != -1)
				option4Button.setTextColor(colorButton4);
		} else {
			LinearLayout optionLayout4 = (LinearLayout)findViewById(R.id.optionLayout4);
			optionLayout4.setVisibility(View.GONE);
		}

		String text5 = getIntent().getStringExtra(KEY_OPTION_TEXT_5);
		if ((text5 != null) && (text5.length() > 0)) {
			option5Button.setText(text5.toString());
		} else {
			LinearLayout optionLayout5 = (LinearLayout)findViewById(R.id.optionLayout5);
			optionLayout5.setVisibility(View.GONE);
		}

		// Defaults to -1, which matches none of the checks below, so no radio button starts
		// checked. Values outside 0 to 4 behave the same way.
		int radioDefault = getIntent().getIntExtra(KEY_INDEX_RADIO_DEFAULT, -1);
		// Show the radio buttons
		boolean showRadio = getIntent().getBooleanExtra(KEY_SHOW_RADIO, false);
		if (showRadio) {
			radioButton1.setVisibility(View.VISIBLE);
			radioButton2.setVisibility(View.VISIBLE);
			radioButton3.setVisibility(View.VISIBLE);
			radioButton4.setVisibility(View.VISIBLE);
			radioButton5.setVisibility(View.VISIBLE);

			// These checks are exclusive, so at most one radio button is checked. For example, a
			// default of 2 checks the third radio button.
			if (radioDefault == 0) radioButton1.setChecked(true);
			if (radioDefault == 1) radioButton2.setChecked(true);
			if (radioDefault == 2) radioButton3.setChecked(true);
			if (radioDefault == 3) radioButton4.setChecked(true);
			if (radioDefault == 4) radioButton5.setChecked(true);
		} else {
			radioButton1.setVisibility(View.GONE);
			radioButton2.setVisibility(View.GONE);
			radioButton3.setVisibility(View.GONE);
			radioButton4.setVisibility(View.GONE);
			radioButton5.setVisibility(View.GONE);
		}

		// The returned index comes from the view's tag, not from which field was clicked. Each
		// option button must carry a String tag holding an integer; any other tag throws
		// ClassCastException or NumberFormatException.
		View.OnClickListener onClickOption = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = Integer.parseInt((String) v.getTag());

				Intent returnIntent = new Intent();
				returnIntent.putExtra(IxvazaConstants.KEY_ACTION, index);

				setResult(Activity.RESULT_OK,returnIntent);
				finish();
				DialogOptionActivity.this.overridePendingTransition(0, R.anim.zoom_out_dialog);
			}
		};

		option1Button.setOnClickListener(onClickOption);
		option2Button.setOnClickListener(onClickOption);
		option3Button.setOnClickListener(onClickOption);
		option4Button.setOnClickListener(onClickOption);
		option5Button.setOnClickListener(onClickOption);

		// Tapping a radio button does not just select it; it fires option 1's click, so the
		// activity finishes at once with that option's result.
		radioButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				option1Button.performClick();
			}
		});

		radioButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				option2Button.performClick();
			}
		});

		radioButton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				option3Button.performClick();
			}
		});

		radioButton4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				option4Button.performClick();
			}
		});

		radioButton5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				option5Button.performClick();
			}
		});

	}

}
