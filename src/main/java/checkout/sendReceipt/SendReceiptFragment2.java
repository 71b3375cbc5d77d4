/*
 * A receipt screen on a success pager that collects a customer's name and email and hands them to
 * a presenter, which validates and sends the receipt. The presenter is either built by Koin from
 * the fragment's arguments or restored from saved state. It calls back into this view to fill
 * fields, show field errors, toggle the host activity's loading overlay or open a further screen
 * for a result. Outcomes go back to the host as a Bundle through
 * SuccessPagerActivity.onPagerResult. On each view creation a successful-sales counter in
 * preferences is also updated, and it can trigger an in-app review prompt.
 */
package checkout.sendReceipt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.payment.card.CardData;
import app.prefs.PreferencesFacade;
import app.receipt.ReceiptDataForSuccessTransaction;
import app.ui.theme.TypefaceProvider;
import ui.AppReviewConfig;
import com.ixvaza.appReviewPublic.InAppReview;
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.ReceiptSentEvent;
import com.ixvaza.core.analytics.analytics_public.events.ReceiptSkippedEvent;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.dialogs.MaterialAlertDialogFragment;
import com.ixvaza.view.loading.LoadingViewInterface;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.Country;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;

import java.io.File;
import java.util.List;

import sharing.PersonalDataForm;
import kotlin.Lazy;
import kotlin.Unit;

public class SendReceiptFragment2 extends Fragment implements SendReceiptMVP.View, SuccessPagerActivity.SuccessPageCallback {

    /**
     * Resolved only on the first getValue(), so nothing is injected until an event is logged.
     */
    private Lazy<AnalyticsLogger> analyticsLogger = org.koin.java.KoinJavaComponent.inject(AnalyticsLogger.class);
    private AppCompatButton moreDataButton;
    private ScrollView scrollView;
    private TextInputEditText nameInput;
    private TextInputEditText mailInput;
    private TextInputLayout nameInputLayout;
    private TextInputLayout mailInputLayout;
    private LoadingViewInterface loadingView;
    private SendReceiptMVP.Presenter presenter;
    /**
     * Unlike the Lazy fields, getValue() runs at field initialization, so this is resolved when
     * the fragment object is constructed.
     */
    private AppConfiguration appConfiguration = (AppConfiguration) org.koin.java.KoinJavaComponent.inject(AppConfiguration.class).getValue();
    private Lazy<InAppReview> inAppReview = org.koin.java.KoinJavaComponent.inject(InAppReview.class);

    /**
     * Needs non-null arguments. Missing serializable or string keys read as null and are passed on
     * as such into the receipt data.
     */
    private void initPresenter() {
        MaterialLoginData materialLoginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        MaterialMoney materialAmount = (MaterialMoney) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_AMOUNT);
        String authorizationKey = getArguments().getString("AUTHORIZATION_KEY");
        // -1 is the sentinel for an absent operation id, which is treated as fatal.
        int operationId = getArguments().getInt(IxvazaConstants.KEY_OPERATION_ID, -1);

        if (operationId == -1) {
            throw new IllegalArgumentException("operation id no recibido");

        }
        // Koin calls this lambda while resolving the presenter, so buildOperation runs inside the
        // getValue() call below.
        kotlin.jvm.functions.Function0 function0Arguments = () -> buildOperation(materialLoginData, materialAmount, operationId, authorizationKey);
        Lazy<SendReceiptMVP.Presenter> presenterLazy = org.koin.java.KoinJavaComponent.inject(SendReceiptMVP.Presenter.class, null, function0Arguments);

        // Forces resolution now, so the presenter exists before onCreateView wires listeners that
        // use it.
        this.presenter = presenterLazy.getValue();
    }

    private void hideLoadingView() {
        loadingView.hide();
    }

    /**
     * The extra bundle is applied to the fields in onViewCreated, and only on first creation.
     */
    public static SendReceiptFragment2 newInstance(int operationId, MaterialLoginData materialLoginData, Bundle additionalArguments) {
        Bundle arguments = new Bundle();
        arguments.putInt(IxvazaConstants.KEY_OPERATION_ID, operationId);
        arguments.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, materialLoginData);
        arguments.putBundle("KEY_SUCCESS_EXTRA_BUNDLE", additionalArguments);

        SendReceiptFragment2 fragment = new SendReceiptFragment2();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void finishAndGoBackWith(Intent intent) {
    }

    @Override
    public void goToSmsShare(String smsBody) {
    }

    @Override
    public void goToWhatsAppShare() {
    }

    @Override
    public void setCountryText(String text) {
    }

    @Override
    public void setOperationTotal(MaterialMoney total) {
    }

    @Override
    public void showAuthorizationCode(String code) {
    }

    @Override
    public void showCountrySelector(List<Country> countries, Country selectedCountry) {
    }

    /**
     * The presenter definition receives the context, login data, this fragment as its view and the
     * receipt data, in this order. The receipt data's third argument is always null here.
     */
    private org.koin.core.parameter.ParametersHolder buildOperation(MaterialLoginData materialLoginData, MaterialMoney receiptTotal, int operationId, String authorizationKey) {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(getContext(), materialLoginData, this, new ReceiptDataForSuccessTransaction(receiptTotal, operationId, null, authorizationKey));
    }

    /**
     * A missing key marks the first sale; onViewCreated then seeds the counter instead of
     * incrementing it.
     */
    private boolean hasSuccessfulSalesCount() {
        return PreferencesFacade.containsKey("countSuccessfulSales", requireContext(), "IxvaZaCommons");
    }

    /**
     * Does nothing while detached. The host must be a SuccessPagerActivity, or the cast throws
     * ClassCastException.
     */
    private void returnResult(Bundle bundle) {
        if (getActivity() != null) {
            ((SuccessPagerActivity) getActivity()).onPagerResult(bundle);
        }
    }

    private void openActivityForResult(Intent intent) {
        // Request code 1 is the one onActivityResult checks to treat RESULT_OK as a sent receipt.
        startActivityForResult(intent, 1);
        TransitionHelper.doTransitionWith(getActivity(), TransitionHelper.TRANSITION.IN_TO_UP);
    }

    private void openMoreInfoDelayed(final Intent intent) {
        // new Handler() binds to the calling thread's looper. Here that is the main looper,
        // because showMoreInfoView posts this call there.
        new Handler().postDelayed(() -> openActivityForResult(intent), 200);
    }

    /**
     * A saved presenter is serialized with the state. It has to be rebound to this new fragment
     * instance and its context, whereas a freshly built one gets both from Koin parameters.
     */
    private void restoreState(Bundle savedInstanceState) {
        if ((savedInstanceState == null) || (savedInstanceState.getSerializable("presenter_key") == null)) {
            initPresenter();
            return;
        }

        presenter = (SendReceiptMVP.Presenter) savedInstanceState.getSerializable("presenter_key");

        if (presenter == null) {
            initPresenter();
        }
        presenter.setView(this);
        presenter.setContext(getContext());
    }

    /**
     * Setup must run before the trigger. The completion callback is a no-op returning Unit, as a
     * Kotlin Function0 requires.
     */
    private void triggerAppReview(){
        inAppReview.getValue().setupInAppReview(requireContext());
        inAppReview.getValue().triggerInAppReview(requireActivity(), SendReceiptFragment2::emptyAction);
    }

    /**
     * Static so it can be passed as a method reference matching a Kotlin () -> Unit.
     */
    private static Unit emptyAction() {
        return Unit.INSTANCE;
    }

    /**
     * An email in the bundle always overwrites the field. The card holder name only fills an empty
     * name field: if "Ana" is already typed and the card says "J DOE", "Ana" stays.
     */
    @Override
    public void applyResult(Bundle bundle) {
        if (bundle.containsKey("EMAIL_KEY")) {
            String value = bundle.getString("EMAIL_KEY");
            if (value != null) {
                mailInput.setText(value);
            }
        }

        if (bundle.containsKey(IxvazaConstants.MATERIAL_CARD_DATA_KEY)) {
            if (nameInput.getText() == null || nameInput.getText().toString().isEmpty()) {
                CardData cardData = (CardData) bundle.getSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY);
                // With null card data the empty default is written into the field. A null holder
                // name leaves the field untouched.
                String value = "";
                if (cardData != null) {
                    value = cardData.getCardHolderName();
                }

                if (value != null) {
                    nameInput.setText(value);
                }
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any other request code or result still reaches the superclass, so nested fragments keep
        // receiving their results.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            receiptSent();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showLoading() {
        // Posting to the main looper lets the presenter call this from any thread. Calls made
        // while detached are dropped.
        if (getActivity() != null && isAdded()) {
            new Handler(Looper.getMainLooper()).post(this::showLoadingView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring in onCreate guarantees a presenter before onCreateView, which calls
        // retrieveClientData on it.
        restoreState(savedInstanceState);
    }


    private void scrollToBottom() {
        scrollView.smoothScrollTo(0, scrollView.getHeight());
    }

    /**
     * After gaining focus the form scrolls to the bottom 500 ms later, and the cursor moves to the
     * end of the existing text. The cast holds because TextInputEditText extends
     * AppCompatEditText.
     */
    private void onFieldFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            scrollView.postDelayed(this::scrollToBottom, 500);
            AppCompatEditText editText = (AppCompatEditText) v;
            editText.setSelection(editText.getText().toString().length());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.success_send_receipt_fragment, container, false);

        // The hosting activity must implement LoadingViewInterface; the loading overlay belongs to
        // it, not to this fragment.
        loadingView = (LoadingViewInterface) getActivity();

        scrollView = view.findViewById(R.id.scrollView);
        nameInput = view.findViewById(R.id.name);
        nameInputLayout = view.findViewById(R.id.nameInputLayout);
        mailInput = view.findViewById(R.id.mail);
        mailInputLayout = view.findViewById(R.id.mailInputLayout);

        nameInput.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        mailInput.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

        moreDataButton = view.findViewById(R.id.button_moreData);
        moreDataButton.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));
        // Sends the current raw texts, which may be empty, to the presenter.
        moreDataButton.setOnClickListener(v -> presenter.onButtonMoreClick(nameInput.getText().toString(), mailInput.getText().toString()));

        // Only the Done action on the name field submits. Returning false for other actions leaves
        // them to default handling.
        nameInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitClientData();
                return true;
            }
            return false;
        });

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit clears the field's error, so an error set by setClientNameError lasts
                // until the user types.
                nameInputLayout.setError(null);
                nameInputLayout.setErrorEnabled(false);
            }
        });

        mailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule for the email field and setClientEmailError.
                mailInputLayout.setError(null);
                mailInputLayout.setErrorEnabled(false);
            }
        });

        View.OnFocusChangeListener onFocusChangeListener = (v, hasFocus) -> onFieldFocusChanged(v, hasFocus);
        nameInput.setOnFocusChangeListener(onFocusChangeListener);
        mailInput.setOnFocusChangeListener(onFocusChangeListener);

        // Client data is fetched only on first creation. After recreation the fields keep their
        // restored text and the overlay is reshown if it was showing.
        if (savedInstanceState == null) {
            presenter.retrieveClientData();
        } else if (savedInstanceState.getBoolean("is_loading")) {
            loadingView.show();
        }

        return view;
    }

    /**
     * Hides the keyboard and passes both texts unvalidated; the presenter reports problems through
     * the set...Error callbacks. Skipped when detached.
     */
    protected void submitClientData() {
        if (getActivity() != null && isAdded()) {
            SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
            final PersonalDataForm personalDataForm = new PersonalDataForm();
            personalDataForm.setName(nameInput.getText().toString());
            personalDataForm.setEmail(mailInput.getText().toString());
            presenter.onContinueRequested(personalDataForm);
        }
    }

    /**
     * Logged on every resume, so returning from the more-info screen logs again.
     */
    @Override public void onResume() {
        super.onResume();

        final ScreenViewEvent successFragmentEvent =
                new ScreenViewEvent("Receipt", "SuccesSendReceiptFragment");
        analyticsLogger.getValue().logEvent(successFragmentEvent);
    }

    /**
     * The loading flag is read back in onCreateView. The presenter is stored as Serializable, so
     * its implementation must be serializable.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("is_loading", loadingView.isShowed());
        outState.putSerializable("presenter_key", presenter);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSend() {
        // Ignored while the overlay shows, so a pending request cannot be submitted twice.
        if (!loadingView.isShowed()) {
            submitClientData();
        }
    }

    @Override
    public void onSkip() {
        // Skipping is blocked while loading for the same reason.
        if (!loadingView.isShowed()) {
            receiptSentSkip();
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Extras are applied only on first creation, so they do not overwrite state restored after
        // recreation.
        if (savedInstanceState == null && getArguments() != null) {
            Bundle successExtraBundle = getArguments().getBundle("KEY_SUCCESS_EXTRA_BUNDLE");
            if (successExtraBundle != null) {
                applyResult(successExtraBundle );
            }
        }

        // Runs on every view creation. Example: a stored 3 becomes 4, and with reviews enabled and
        // a threshold of 3 (4 > 3) the review is triggered.
        if(hasSuccessfulSalesCount()){
            int count = PreferencesFacade.getIntOrZero("countSuccessfulSales", "IxvaZaCommons", requireContext());
            AppReviewConfig appReviewConfig = appConfiguration.getAppReviewConfig();
            count++;
            PreferencesFacade.putInt("countSuccessfulSales", count, "IxvaZaCommons", requireContext());
            
            // The comparison is strict, so a count equal to the threshold does not trigger.
            if(appReviewConfig.isAppReviewEnabled() && count > appReviewConfig.getSuccessfulSalesQuantityForReview()){
                triggerAppReview();
            }
        }else{
            // The first sale only seeds the counter at 1 and never triggers a review.
            PreferencesFacade.putInt("countSuccessfulSales", 1,"IxvaZaCommons", requireContext());
        }
    }

    @Override
    public void receiptSent() {
        // The host tells outcomes apart by RECEIPT_SENT_KEY being true, versus the empty bundle
        // sent on skip.
        analyticsLogger.getValue().logEvent(new ReceiptSentEvent());
        Bundle bundle = new Bundle();
        bundle.putBoolean("RECEIPT_SENT_KEY", true);
        returnResult(bundle);
    }

    @Override
    public void receiptSentSkip() {
        analyticsLogger.getValue().logEvent(new ReceiptSkippedEvent());
        returnResult(new Bundle());
    }

    @Override
    public void setClientEmail(String email) {
        mailInput.setText(email);
    }

    @Override
    public void setClientEmailError(String error) {
        // Sets the error and focuses the layout, which scrolls the form to the field through the
        // focus listener.
        mailInputLayout.setError(error);
        mailInputLayout.requestFocus();
    }

    @Override
    public void setClientName(String name) {
        nameInput.setText(name);
    }

    @Override
    public void setClientNameError(String error) {
        nameInputLayout.setError(error);
        nameInputLayout.requestFocus();
    }

    @Override
    public void showDialogMessage(final String message) {
        // No title and a single "Aceptar" button. The tag "message" identifies the dialog in the
        // child fragment manager.
        MaterialAlertDialogFragment.newInstance(null, message,
                "Aceptar", null, "message")
                .show(getChildFragmentManager(), "message");
    }

    private void showLoadingView() {
        // Hides the keyboard before showing the overlay so it does not cover the loading view.
        SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
        loadingView.show();
    }


    @Override
    public void hideLoading() {
        if (getActivity() != null && isAdded()) {
            new Handler(Looper.getMainLooper()).post(this::hideLoadingView);
        }
    }

    @Override
    public void showMoreInfoView(Intent intent) {
        if (getActivity() != null && isAdded()) {
            SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
            new Handler(Looper.getMainLooper()).post(() -> openMoreInfoDelayed(intent));
        }
    }

    @Override
    public void shareReceipt(File receiptFile) {
    }

    @Override
    public void showReceipt(File receiptFile) {
    }


}
