/*
 * Collects a card number, expiry date and security code typed by hand, and hands them to a
 * presenter that authorizes a payment, or a refund or annulment of a past operation. A newInstance
 * factory fills the arguments bundle, and onCreateView either reuses a saved presenter or builds
 * one from those arguments, then binds the views and their listeners. The screen has two steps,
 * tracked by securityCodeStep: a card number step, and a security code step where the number field
 * shrinks and the expiry and code fields slide in. The presenter reads the fields through the
 * getters and answers through the View callbacks, which hide the loading popup and then finish the
 * activity, show a dialog or open the instalment chooser.
 */
package com.ixvaza.payment.insertCardInformation.view;

import app.ui.theme.DimenUtils;
import app.ui.theme.TypefaceProvider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixvaza.legacy.paymentMethods.view.MaterialSelectPaymentOptionFragment;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.payment.insertCardInformation.InsertCardInformationContract;
import com.ixvaza.payment.insertCardInformation.presenter.ManualEntryPaymentPresenter;
import com.ixvaza.payment.insertCardInformation.presenter.ManualEntryRefundAnnulationPresenter;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.DatePickerDialogFragment;
import com.ixvaza.view.creditCardEditText.CreditCardEditText;
import com.ixvaza.view.dialogs.MaterialAlertDialogFragment;
import com.ixvaza.view.loading.LoadingPopUp;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;

import app.payment.card.CardData;
import app.payment.method.PaymentMethod2;
import fees.Installment2;

import java.text.ParseException;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import navigation.BackPressListener;

/**
 * Serves as the presenter's view, the host's back handler, the date picker's callback and the
 * instalment chooser's callback, so all of these flows end up in the same fields and the same
 * authorize call.
 */
public class InsertCardInformationFragment extends Fragment implements BackPressListener, DatePickerDialogFragment.DatePickerCallback, InsertCardInformationContract.View, MaterialSelectPaymentOptionFragment.Callback {

    public static final String TAG = "InsertCardInformationFragment";
    /**
     * Tag under which the instalment chooser child fragment is added, so that closePaymentOptions
     * can find it again and remove it.
     */
    private static final String PAYMENT_OPTIONS_TAG = "paymentOptions";
    private LoadingPopUp loadingPopUp;
    private EditText expiryDateEditText, securityCodeEditText;
    private CreditCardEditText cardNumberEditText;
    private TextView headerTextView;
    /**
     * True while the expiry and security code fields are shown. It decides which button
     * onCreateOptionsMenu builds and what the back key does.
     */
    private boolean securityCodeStep;
    /**
     * Result of the last check that the card number is both complete and valid; it is rewritten
     * each time the menu is built and each time Continue is pressed.
     */
    private boolean cardNumberValid;
    private LinearLayout dataLayout;
    private InsertCardInformationContract.Presenter presenter;
    /**
     * Full width of the card number field in pixels. It stays 0 until the first shrink records it,
     * and both step animations compute their slide distances from it.
     */
    private int cardLayoutWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is assumed non-null, so the fragment must be created through one of the
        // newInstance factories; both of them store the login data.
        final MaterialLoginData mLoginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);

        setHasOptionsMenu(true);
        // A presenter saved under key_presenter is reused and pointed at this new view instance
        // instead of building a new one, so a recreated fragment keeps the presenter's state.
        if (savedInstanceState != null && savedInstanceState.getSerializable("key_presenter") != null) {
            presenter = (InsertCardInformationContract.Presenter) savedInstanceState.getSerializable("key_presenter");
            presenter.setView(this);
        } else {
            // Only the payment factory stores this flag. The refund factory leaves it out, so
            // getBoolean returns its default of false and the refund or annulment presenter is
            // built.
            if (getArguments().getBoolean(IxvazaConstants.MATERIAL_KEY_IS_PAYMENT)) {
                final MaterialSaleCart mCart = (MaterialSaleCart) getArguments().getSerializable(IxvazaConstants.SALE_CART_KEY);
                final Facturator mFacturator = (Facturator) getArguments().getSerializable(IxvazaConstants.KEY_FACTURATOR);
                final Installment2 mPaymentOption = (Installment2) getArguments().getSerializable(IxvazaConstants.KEY_PAYMENT_OPTION);
                presenter = new ManualEntryPaymentPresenter(this,
                        mLoginData, mCart, mFacturator, mPaymentOption);
            } else {
                final HistoryOperation mHistoryOperation = (HistoryOperation) getArguments().getSerializable(IxvazaConstants.KEY_HISTORY_OPERATION);
                final MaterialMoney mAmount = (MaterialMoney) getArguments().getSerializable(IxvazaConstants.KEY_AMOUNT);
                final boolean mIsAnnulment = getArguments().getBoolean(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, false);
                final boolean mIsRefund = getArguments().getBoolean(IxvazaConstants.MATERIAL_KEY_IS_REFUND, false);
                presenter = new ManualEntryRefundAnnulationPresenter(this,
                        mLoginData, mHistoryOperation, mAmount, mIsAnnulment, mIsRefund);
            }
        }

        final View view = inflater.inflate(R.layout.payment_insert_card_information, container, false);
        // The loading popup sits in mainFrame, the same frame the instalment chooser is added
        // into.
        loadingPopUp = new LoadingPopUp(inflater, (FrameLayout) view.findViewById(R.id.mainFrame));
        // Must run before setupListeners, which attaches listeners to the fields that bindViews
        // looks up.
        bindViews(view);
        setupListeners();

        return view;
    }

    /**
     * Expiry text as it was after the last failed parse. A value ending in "/" means the user has
     * just deleted an automatic slash, so the slash is not added back.
     */
    String lastExpiryText = "";
    /**
     * Set once a slash has been appended after a two-digit month, or a zero and a slash after a
     * single digit.
     */
    boolean expiryMonthEntered = false;
    private void setupListeners() {
        cardNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Tapping back into the card number during the security code step returns to
                    // the number step, which also clears the expiry and code fields.
                    if (securityCodeStep) showCardNumberStep();
                }
            }
        });

        expiryDateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focusing the expiry field jumps forward to the security code step; this path
                    // does not check the card number first.
                    if (!securityCodeStep) showSecurityCodeStep();
                }
            }
        });

        expiryDateEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // formatExpiryDate calls Integer.parseInt on the raw text, so a non-digit month
                // such as "a" throws here. The field is then cleared and a toast is shown.
                try {
                    formatExpiryDate(s);
                } catch (NumberFormatException e) {
                    s.clear();
                    Toast.makeText(getContext(), "Ingrese una fecha válida", Toast.LENGTH_LONG).show();
                }

            }
        });

        // The keyboard shows a Done action, and pressing it calls authorize directly, just like
        // the Accept button.
        securityCodeEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        securityCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                authorize();
                // Returning false leaves the action unconsumed, so the platform's default Done
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Parsing with "MM/yy" fails for text such as "1", "12" or "12/". The catch branch therefore
     * does the automatic formatting while the month is typed, and the try branch handles text that
     * already has year digits. setText inside this method fires the watcher again with the new
     * text.
     */
    private void formatExpiryDate(Editable s) {
        String input = s.toString();

        SimpleDateFormat formatter = new SimpleDateFormat("MM/yy");
        Calendar calendar = Calendar.getInstance();

        try {
            Date inputDate = formatter.parse(input);
            calendar.setTime(inputDate);
            // Only a full five-character "MM/yy" is checked. For "08/27" the year is 27 + 2000 =
            // 2027, and anything at or after the current year counts. The month is not compared
            // with the current month.
            if (s.length() == 5) {
                int year = Integer.parseInt(expiryDateEditText.getText().toString().split("/")[1]) + 2000;
                if (year >= Calendar.getInstance().get(Calendar.YEAR)) {
                    // A valid year moves the cursor to the security code. A past year leaves the
                    // text in place and shows only a toast.
                    securityCodeEditText.requestFocus();
                } else {
                    Toast.makeText(getContext(), "Ingrese un año válido", Toast.LENGTH_LONG).show();
                }
            }
        } catch (ParseException e) {
            // With the slash flag already set, a two-character text keeps only its first digit
            // when the month is at most 12. Otherwise it is cleared with a toast.
            if (s.length() == 2 && !lastExpiryText.endsWith("/") && expiryMonthEntered) {
                expiryMonthEntered = false;
                int month = Integer.parseInt(input);
                if (month <= 12) {
                    expiryDateEditText.setText(expiryDateEditText.getText().toString().substring(0, 1));
                    expiryDateEditText.setSelection(expiryDateEditText.getText().toString().length());
                } else {
                    s.clear();
                    expiryDateEditText.setText("");
                    expiryDateEditText.setSelection(expiryDateEditText.getText().toString().length());
                    Toast.makeText(getContext(), "Ingrese un mes válido", Toast.LENGTH_LONG).show();
                }
            } else if (s.length() == 2 && !lastExpiryText.endsWith("/") && !expiryMonthEntered) {
                expiryMonthEntered = true;
                int month = Integer.parseInt(input);
                if (month <= 12) {
                    expiryDateEditText.setText(expiryDateEditText.getText().toString() + "/");
                    expiryDateEditText.setSelection(expiryDateEditText.getText().toString().length());
                } else if (month > 12) {
                    expiryDateEditText.setText("");
                    expiryDateEditText.setSelection(expiryDateEditText.getText().toString().length());
                    s.clear();
                    Toast.makeText(getContext(), "Ingrese un mes válido", Toast.LENGTH_LONG).show();
                }
            } else if (s.length() == 1) {
                expiryMonthEntered = false;
                int month = Integer.parseInt(input);
                if (month > 1 && month < 12) {
                    expiryMonthEntered = true;
                    // This setText fires the watcher again with "05/". That nested pass fails to
                    // parse, matches no branch because the length is 3, and only records
                    // lastExpiryText.
                    expiryDateEditText.setText("0" + expiryDateEditText.getText().toString() + "/");
                    expiryDateEditText.setSelection(expiryDateEditText.getText().toString().length());
                }
            }

            // Only the parse-failure path records the text. The nested pass and this line both
            // store the final text, which lets the next edit tell whether a slash was just
            // deleted.
            lastExpiryText = expiryDateEditText.getText().toString();
        }
    }

    /**
     * Reverses the security code step over 300 ms: the number field widens back to
     * cardLayoutWidth, the header slides in from the left, and the data layout slides out to the
     * right. It relies on cardLayoutWidth having been set by an earlier shrink.
     */
    private void showCardNumberStep() {
        securityCodeStep = false;

        final Animator shrinkAnimator = createExpandAnimator(cardNumberEditText);
        ObjectAnimator objectAnimatorHeader = ObjectAnimator.ofFloat(headerTextView, "translationX", (headerTextView.getWidth() * -1), 0);

        // Distance the data layout travels. For example, with cardLayoutWidth at 900 px and 130 dp
        // at 390 px on a 3x screen, the distance is 510 px.
        int finaleVal = cardLayoutWidth - DimenUtils.dpToPx(130, getContext());
        ObjectAnimator objectAnimatorDataLayout = ObjectAnimator.ofFloat(dataLayout, "translationX", 0, finaleVal);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(shrinkAnimator,  objectAnimatorHeader, objectAnimatorDataLayout);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The header is made visible at the start, because the security code step left it
                // GONE.
                headerTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Puts the cursor after the last character of the formatted number.
                cardNumberEditText.setSelection(cardNumberEditText.cardNumberFormatedWithSpaces().length());
                // The expiry and code fields are cleared, so returning to the number step always
                // restarts them empty.
                expiryDateEditText.setText("");
                securityCodeEditText.setText("");
                // Rebuilds the menu, and because securityCodeStep is already false it now shows
                // Continue.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Moves to the security code step over 300 ms. The flag is set first, so the menu rebuilt at
     * the end shows Accept, and the expiry focus that follows does not start the step again.
     */
    private void showSecurityCodeStep() {
        securityCodeStep = true;

        // Must run before finaleVal is computed, because on the first call it is what stores
        // cardLayoutWidth. Computing finaleVal first would start from 0 and give a negative
        // offset.
        final Animator shrinkAnimator = createShrinkAnimator(cardNumberEditText);

        ObjectAnimator objectAnimatorHeader = ObjectAnimator.ofFloat(headerTextView, "translationX", 0, (headerTextView.getWidth() * -1));
        int finaleVal = cardLayoutWidth - DimenUtils.dpToPx(130, getContext());
        ObjectAnimator objectAnimatorDataLayout = ObjectAnimator.ofFloat(dataLayout, "translationX", finaleVal, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(shrinkAnimator, objectAnimatorHeader, objectAnimatorDataLayout);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The header is hidden only after it has slid off to the left. Focus then goes to
                // the expiry date so typing can continue.
                headerTextView.setVisibility(View.GONE);
                expiryDateEditText.requestFocus();
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Builds a width animation from 130 dp up to cardLayoutWidth, applying each value through the
     * layout params. The end listener pins the exact final width.
     */
    private Animator createExpandAnimator(View view) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        final int startWidth = view.getWidth();
        final int endWidth = DimenUtils.dpToPx(130, getContext());

        ValueAnimator widthAnimator = ValueAnimator.ofInt(endWidth, cardLayoutWidth);
        widthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                params.width = cardLayoutWidth;
                view.setLayoutParams(params);
            }
        });

        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                params.width = (int) valueAnimator.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });

        return widthAnimator;
    }

    /**
     * Builds a width animation from the field's full width down to 130 dp, using the same layout
     * params update as createExpandAnimator.
     */
    private Animator createShrinkAnimator(View view) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();

        // Remember the full width the first time the field shrinks
        if (cardLayoutWidth == 0) cardLayoutWidth = view.getWidth();
        final int endWidth = DimenUtils.dpToPx(130, getContext());
        ValueAnimator widthAnimator = ValueAnimator.ofInt(cardLayoutWidth, endWidth);
        widthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end listener pins the width at exactly 130 dp.
                params.width = DimenUtils.dpToPx(130, getContext());
                view.setLayoutParams(params);
            }
        });

        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                params.width = (int) valueAnimator.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });

        return widthAnimator;
    }

    public static Fragment newInstance(final MaterialLoginData mLoginData, final MaterialSaleCart mCart, final Facturator facturator, final Installment2 mPaymentOption) {
        Bundle args = new Bundle();
        // Marks the payment flow, which onCreateView reads to build the payment presenter.
        args.putSerializable(IxvazaConstants.MATERIAL_KEY_IS_PAYMENT, true);
        args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, mLoginData);
        args.putSerializable(IxvazaConstants.SALE_CART_KEY, mCart);
        args.putSerializable(IxvazaConstants.KEY_FACTURATOR, facturator);
        args.putSerializable(IxvazaConstants.KEY_PAYMENT_OPTION, mPaymentOption);

        final InsertCardInformationFragment fragment = new InsertCardInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refund or annulment flow. No payment flag is stored and no cart is stored, so getArguments
     * returns null for the cart here.
     */
    public static Fragment newInstance(final MaterialLoginData mLoginData, final HistoryOperation mHistoryOperation, final MaterialMoney mAmount, final boolean mIsAnnulment, final boolean mIsRefund) {
        Bundle args = new Bundle();
        args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, mLoginData);
        args.putSerializable(IxvazaConstants.KEY_HISTORY_OPERATION, mHistoryOperation);
        args.putSerializable(IxvazaConstants.KEY_AMOUNT, mAmount);
        args.putSerializable(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, mIsAnnulment);
        args.putSerializable(IxvazaConstants.MATERIAL_KEY_IS_REFUND, mIsRefund);

        final InsertCardInformationFragment fragment = new InsertCardInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu is cleared and rebuilt from scratch on every invalidateOptionsMenu, so it holds
        // at most one action item.
        menu.clear();

        if (securityCodeStep) {
            // While the loading popup shows, the Accept item is left out and the menu stays empty.
            if (loadingPopUp != null && loadingPopUp.isShowed())
                return;
            final Button acceptButton = createAcceptButton();
            // The item uses a custom button as its action view, so taps reach that button's own
            // click listener. onOptionsItemSelected also handles action_done.
            menu.add(Menu.NONE, R.id.action_done, Menu.NONE, getString(R.string.Aceptar).toUpperCase())
                    .setActionView(acceptButton)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            final Button continueButton = createContinueButton();
            menu.add(Menu.NONE, R.id.action_done, Menu.NONE, getString(R.string.continue_security_code))
                    .setActionView(continueButton)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            // Continue is enabled only for a complete and valid number. cardNumberValid is
            // recomputed here and again when Continue is pressed.
            menu.getItem(0).setEnabled(false);
            // Continue is enabled only for a complete and valid number. The flag is recomputed
            // here and again when Continue is pressed.
            cardNumberValid = false;
            if (cardNumberEditText != null) {
                if (cardNumberEditText.isCardNumberComplete()) {
                    if (cardNumberEditText.isValidCardNumber()) {
                        menu.getItem(0).setEnabled(true);
                        cardNumberValid = true;
                    }
                }
            }
        }
    }

    /**
     * Builds the Continue button from the shared action bar layout. Its click rechecks the number
     * and does nothing while the number is incomplete or invalid.
     */
    private Button createContinueButton() {
        final View actionBarButtonView = getLayoutInflater().inflate(R.layout.actionbar_button, null);
        Button button = actionBarButtonView.findViewById(R.id.action_bar_button);
        button.setTypeface(TypefaceProvider.getTypeface(getContext(), 4));
        button.setText(getString(R.string.continue_security_code).toUpperCase());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardNumberValid = cardNumberEditText.isCardNumberComplete() && cardNumberEditText.isValidCardNumber();
                if (cardNumberValid) {
                    // By the time this button is clicked, the step may already have changed, so
                    // both steps are handled here.
                    if (securityCodeStep) {
                        authorize();
                    } else {
                        showSecurityCodeStep();
                    }
                }
            }
        });

        return button;
    }

    /**
     * Builds the Accept button. Unlike Continue, it does not check the card number before acting.
     */
    private Button createAcceptButton() {
        final View actionBarButtonView = getLayoutInflater().inflate(R.layout.actionbar_button, null);
        Button button = actionBarButtonView.findViewById(R.id.action_bar_button);
        button.setTypeface(TypefaceProvider.getTypeface(getContext(), 4));
        button.setText(getString(R.string.Aceptar).toUpperCase());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (securityCodeStep) {
                    authorize();
                } else {
                    showSecurityCodeStep();
                }
            }
        });

        return button;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Menu taps, including home, are ignored while the loading popup shows.
        if (!loadingPopUp.isShowed()) {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            } else if (item.getItemId() == R.id.action_done) {
                if (securityCodeStep) {
                    authorize();
                } else {
                    // Same check as the Continue button: a complete but invalid number stays on
                    // the number step.
                    cardNumberValid = cardNumberEditText.isCardNumberComplete() && cardNumberEditText.isValidCardNumber();
                    if (cardNumberValid) {
                        showSecurityCodeStep();
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void authorize() {
        // The only check made before authorizing is an expiry date of at least five characters, as
        // in "08/27". The security code and the year are not checked here.
        if (expiryDateEditText.getText().length() < 5) {
            Toast.makeText(getContext(), "Ingrese una fecha válida", Toast.LENGTH_LONG).show();
            return;
        }
        showLoading();
        // The outcome arrives later through one of the View callbacks, most of which call
        // hideLoading.
        presenter.makeAuthorization(getContext());
    }

    private void showLoading() {
        hideActionBar();
        loadingPopUp.show();
    }

    /**
     * Disables the up arrow and rebuilds the menu, which onCreateOptionsMenu leaves empty while
     * loading in the security code step.
     */
    private void hideActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getActivity().invalidateOptionsMenu();
    }

    private void hideLoading() {
        loadingPopUp.hide();
        showActionBar();
    }

    /**
     * Restores the up arrow and rebuilds the menu, so the Accept or Continue button returns.
     */
    private void showActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getActivity().invalidateOptionsMenu();
    }

    private void bindViews(View view) {
        TypefaceProvider.getTypeface(getContext(), 2);
        Typeface boldTypeface = TypefaceProvider.getTypeface(getContext(), 1);

        dataLayout = view.findViewById(R.id.layoutDataInformation);

        headerTextView = view.findViewById(R.id.textView2);
        headerTextView.setTypeface(boldTypeface);

        cardNumberEditText = view.findViewById(R.id.credCardEditText);
        // When the field reports a complete and valid number, the screen moves to the security
        // code step without waiting for Continue.
        cardNumberEditText.setOnFinishNumberAction(new CreditCardEditText.FinishNumberAction() {
            @Override
            public void onCompleteAndValidNumberInserted() {
                showSecurityCodeStep();
                getActivity().invalidateOptionsMenu();
            }
        });

        expiryDateEditText = view.findViewById(R.id.editTextExpireDate);
        expiryDateEditText.setTypeface(boldTypeface);
        securityCodeEditText = view.findViewById(R.id.editTextSecurityCode);
        securityCodeEditText.setTypeface(boldTypeface);

        // Starts from whatever text the layout puts in the expiry field, so that the first edit
        // compares against it.
        lastExpiryText = expiryDateEditText.getText().toString();
        securityCodeEditText.setHint(getString(R.string.security_code));
    }

    @Override
    public void continueFlowWithIntent(Intent intent) {
        hideLoading();
        // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the started
        // activity. This activity then sets RESULT_OK and finishes, with a fade transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        getActivity().setResult(Activity.RESULT_OK);

        startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** The card's instalments show over the form, in the screen the read cards choose them with. */
    @Override
    public void choosePaymentOption(ArrayList<PaymentMethod2> methods, CardData card, MaterialMoney amount) {
        hideLoading();
        // Both values come from the arguments. The cart is stored only by the payment factory and
        // is null in the refund or annulment flow.
        MaterialSaleCart cart = (MaterialSaleCart) getArguments().getSerializable(IxvazaConstants.SALE_CART_KEY);
        MaterialLoginData loginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        // The chooser is added over the form inside mainFrame, under PAYMENT_OPTIONS_TAG so that
        // it can be removed later.
        getChildFragmentManager().beginTransaction().add(R.id.mainFrame,
                MaterialSelectPaymentOptionFragment.newInstance(cart, loginData, methods, card, null, amount, true, true, null), PAYMENT_OPTIONS_TAG).commit();
    }

    /**
     * Removes the chooser if it is present. When no fragment has that tag, it does nothing.
     */
    private void closePaymentOptions() {
        Fragment options = getChildFragmentManager().findFragmentByTag(PAYMENT_OPTIONS_TAG);
        if (options != null) {
            getChildFragmentManager().beginTransaction().remove(options).commit();
        }
    }

    @Override
    public void onPaymentMethodAndOptionOptionChosen(PaymentMethod2 paymentMethod, Installment2 installment) {
        closePaymentOptions();
        ((ManualEntryPaymentPresenter) presenter).setPaymentOption(installment);
        authorize();
    }

    @Override
    public void onCancelPaymentOptionSelection() {
        closePaymentOptions();
    }

    /** The instalments show their own toolbar and title. */
    @Override
    public void setTitle(String title) {
    }

    @Override
    public void goToInputIntallmentView() {
    }

    /**
     * The extras of the given intent are copied into a fresh result intent. A null intent gives a
     * result with no extras.
     */
    @Override
    public void finishWith(Intent intent, int resultCode) {
        Intent i = new Intent();
        if (intent != null) {
            i.putExtras(intent);
        }
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
        TransitionHelper.backwardTransition(getActivity());
    }

    @Override
    public void confirmForceTransaction(String message) {
        // Loading is hidden first so the dialog and the action bar are usable again. The dialog
        // offers to go ahead anyway or to cancel.
        hideLoading();
        MaterialAlertDialogFragment.newInstance(null, message, "Realizar de todas formas", "Cancelar", true, "FORCE_TRANSACTION_DIALOG_TAG")
                .show(getChildFragmentManager(), "FORCE_TRANSACTION_DIALOG_TAG");
    }

    @Override
    public void showDialogError(String message) {
        // Shows the presenter's message in a dialog with a single Ok button, after hiding the
        // loading popup.
        hideLoading();
        MaterialAlertDialogFragment.newInstance(null, message, "Ok", null, true, "errorDialog")
                .show(getChildFragmentManager(), "errorDialog");
    }

    @Override
    public void onBackPressed() {
        // The back key does nothing while loading. In the security code step it goes back to the
        // number step, and otherwise it closes the screen.
        if (!loadingPopUp.isShowed()) {
            if (securityCodeStep) {
                showCardNumberStep();
            } else {
                closeScreen();
            }
        }
    }

    @Override
    public void onDateSet(final Date date) {

        // Writes the picked date as day/month/year with a Spanish locale. This setText fires the
        // expiry watcher like typed text does.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", new Locale("ES"));
        expiryDateEditText.setText(format.format(date));
        getView().findViewById(expiryDateEditText.getNextFocusDownId()).requestFocus();
        securityCodeEditText.requestFocus();
    }

    @Override
    public String getCardNumber() {
        // The number as digits only, with the display spaces removed.
        return cardNumberEditText.cardNumberWithoutSpaces();
    }

    @Override
    public String getExpiryDate() {
        // Turns "MM/yy" into year then month, for example "08/27" becomes "2708". It needs at
        // least five characters, which authorize checks before calling the presenter.
        return expiryDateEditText.getText().toString().substring(3, 5) + expiryDateEditText.getText().toString().substring(0, 2);
    }

    @Override
    public String getSecurityCode() {
        // Trimmed so that surrounding spaces are not sent as part of the code.
        return securityCodeEditText.getText().toString().trim();
    }

    private void closeScreen() {
        // Finishes without setting a result and plays the backward transition.
        getActivity().finish();
        TransitionHelper.backwardTransition(getActivity());
    }
}
