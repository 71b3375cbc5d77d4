/*
 * Shows the result screen after an approved payment and lets the merchant share its receipt.
 * onCreate reads the sale from the launching intent and asks the presenter whether to redirect and
 * finish at once. Otherwise it builds the views, runs an exit animation and opens
 * SuccessPagerActivity; when that pager returns, onActivityResult merges its extras and
 * onReceiptStateReady brings the summary back in. Sharing choices from the adapter go either to
 * the pager (email) or to the presenter, which calls back through the SendReceiptMVP.View methods
 * to share, print, show dialogs or finish. The progress flags and the shared successExtras bundle
 * are saved and restored across recreation so the flow resumes where it stopped.
 */
package checkout.sendReceipt;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.animation.ViewTransitionAnimator;
import app.config.ReceiptSharingConfiguration;
import app.config.SharingMethod;
import app.config.StatusBarConfiguration;
import app.result.IntentBuilder;
import app.result.ActivityResult;
import app.receipt.ReceiptDataForSuccessTransaction;
import app.receipt2.ReceiptSharingAdapter;
import app.sms.SmsLauncher;
import app.ui.theme.DimenUtils;
import app.ui.theme.TypefaceProvider;

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.core.system.services.sharePdf.PdfSharer;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.mpossdk.databinding.ReceiptPaymentMethodBinding;
import com.ixvaza.mpossdk.databinding.ReceiptStateViewBinding;
import com.ixvaza.payments.receipt.share.ReceiptShareNavigation;
import com.ixvaza.payments.receipt.share.model.ReceiptShareRequest;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.dialogs.MaterialAlertDialogFragment;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.view.loading.LoadingViewInterface;
import com.ixvaza.viewutils.extensions.ActivityExtensionsKt;
import com.ixvaza.viewutils.lists.SimpleSpacingItemDecoration;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.Country;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.utils.ixvaza.architecture.ActivityIntentBuilder;

import java.io.File;
import java.util.List;

import model.MaterialMoneyHelper;

import kotlin.Lazy;
import kotlin.Unit;

public class SuccessAndSendReceiptActivity extends AppCompatActivity implements SendReceiptMVP.View {
    /**
     * Request code for SuccessPagerActivity; onActivityResult handles only results that carry this
     * value.
     */
    private static final int SUCCESS_PAGER_REQUEST = 1;

    private static final String KEY_SEND_RECEIPT = "openpay.intent.send_receipt";
    private static final String KEY_AUTHORIZATION = "AUTHORIZATION_KEY";
    private static final String KEY_ONLY_SEND_RECEIPT = "KEY_ONLY_SEND_RECEIPT";
    private static final String SUCCESS_EXTRA_BUNDLE_KEY = "KEY_SUCCESS_EXTRA_BUNDLE";
    private static final String KEY_RECEIPT_SENT = "RECEIPT_SENT_KEY";
    private static final String WENT_TO_ACTIONS_KEY = "WENT_TO_ACTIONS_KEY";
    private static final String KEY_WENT_BACK_FROM_ACTIONS = "WENT_BACK_FROM_ACTIONS_KEY";
    private static final String SDK_RESPONSE = "com.ixvaza.sdk_response";
    private static final String KEY_BUNDLE_EXTRA_OPENPAY = "openpay.intent.bundle_extra";

    /**
     * Set from the pager's result or from saved state; when true, the Email sharing method is
     * shown as selected.
     */
    private boolean receiptSent;
    /**
     * True once the pager has been opened or its result handled. On recreation, false makes
     * onCreate open the pager again, while true restores the receipt content instead.
     */
    private boolean wentToActions;
    /**
     * Guards onReceiptStateReady so the summary's entrance animation plays only once, even if the
     * pager returns several times.
     */
    private boolean wentBackFromActions;
    /**
     * Accumulates data sent to and returned from the pager: card data on first launch, the holder
     * document before each opening, and every extra the pager returns. It is saved in
     * onSaveInstanceState and replaces this empty bundle on restore.
     */
    private Bundle successExtras = new Bundle();

    private MaterialLoginData loginData;
    private Lazy<SendReceiptMVP.Presenter> presenterProvider;
    private Lazy<AnalyticsLogger> analyticsLoggerProvider;
    private String authorizationCode;
    private String paymentMethodKey;
    private int operationId;

    private View mainLayout;
    private View receiptContentLayout;
    private AppCompatTextView totalView;
    private AppCompatTextView endTextView;
    private AppCompatTextView approvalTitleView;
    private AppCompatTextView approvalNumberView;
    private ConstraintLayout copyApprovalCodeLayout;
    private ImageView copyApprovalCodeIcon;
    private AppCompatImageView tickImage;
    private AppCompatButton newSaleButton;
    private LoadingViewInterface loadingPopUp;
    private MaterialMoney amount;
    private ViewTransitionAnimator successAnimator;
    private View authorizationCodeContainer;

    private final StatusBarConfiguration themeProvider;
    private ReceiptSharingAdapter sharingMethodsAdapter;
    private final Lazy<ReceiptSharingConfiguration> sharingMethodsProvider;
    private AppConfiguration appConfiguration;

    /**
     * Koin resolves the presenter lazily, and its parameters come from createPresenter, which
     * reads loginData, amount, operationId and authorizationCode. So getPresenter must not be
     * called before onCreate has read them from the intent. AppConfiguration and
     * StatusBarConfiguration are resolved at once, while the analytics logger and sharing
     * configuration wait for their first getValue.
     */
    public SuccessAndSendReceiptActivity() {
        presenterProvider = org.koin.java.KoinJavaComponent.inject(SendReceiptMVP.Presenter.class, null, () -> createPresenter());
        analyticsLoggerProvider = org.koin.java.KoinJavaComponent.inject(AnalyticsLogger.class);
        appConfiguration = (AppConfiguration) org.koin.java.KoinJavaComponent.inject(AppConfiguration.class).getValue();
        themeProvider = (StatusBarConfiguration) org.koin.java.KoinJavaComponent.inject(StatusBarConfiguration.class).getValue();
        sharingMethodsProvider = org.koin.java.KoinJavaComponent.inject(ReceiptSharingConfiguration.class);
        receiptShareNavigation = org.koin.java.KoinJavaComponent.get(ReceiptShareNavigation.class);
        // registerForActivityResult must run before the activity is started, which is why the
        // share launcher is registered in the constructor; its results go to onShareResult.
        receiptShareLauncher = registerForActivityResult(
                receiptShareNavigation.getReceiptShareContract(),
                result -> onShareResult(result));
    }

    private ReceiptShareNavigation receiptShareNavigation;
    private ActivityResultLauncher<ReceiptShareRequest> receiptShareLauncher;

    private AppCompatTextView receiptTitleView;

    /**
     * Opens the pager in its general mode, not limited to sending the receipt, and records that
     * the flow has reached it.
     */
    private void openActionsPage() {
        openPager(false);
        wentToActions = true;
    }

    /**
     * Packs a history operation into the extras this activity reads in onCreate. The amount is
     * built from the operation total and the subsidiary currency of the login data. The
     * authorization code, operation id and payment method are copied from the operation, so
     * neither argument may be null.
     */
    public static IntentBuilder createIntentBuilder(MaterialLoginData loginData, HistoryOperation operation,
                                                    boolean sendReceipt) {
        MaterialMoney material = new MaterialMoney(operation.getTotal(), loginData.getSubsidiary().getCurrency());

        Bundle extras = new Bundle();
        extras.putBoolean(KEY_SEND_RECEIPT, sendReceipt);
        extras.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        extras.putSerializable(IxvazaConstants.KEY_MATERIAL_AMOUNT, material);
        extras.putString(KEY_AUTHORIZATION, operation.getAuthorizationCode());
        extras.putSerializable(IxvazaConstants.KEY_OPERATION_ID, operation.getId());
        extras.putSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY, operation.getPaymentMethod());

        ActivityIntentBuilder intentBuilder = new ActivityIntentBuilder();
        intentBuilder.setClass(SuccessAndSendReceiptActivity.class);
        intentBuilder.setData(extras);
        return intentBuilder;
    }

    private SendReceiptMVP.Presenter getPresenter() {
        return presenterProvider.getValue();
    }

    /**
     * openEmail travels as KEY_ONLY_SEND_RECEIPT and is true only when the Email sharing method
     * was chosen. The pager's answer arrives in onActivityResult under SUCCESS_PAGER_REQUEST, and
     * the fade transition is applied right after the start.
     */
    private void openPager(boolean openEmail) {
        //Add the holder document to the extras sent to the pager activity
        successExtras.putString(IxvazaConstants.KEY_HOLDER_DOCUMENT,
                getIntent().getStringExtra(IxvazaConstants.KEY_HOLDER_DOCUMENT));

        Intent intent = new Intent(getApplicationContext(), SuccessPagerActivity.class);
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        intent.putExtra(IxvazaConstants.KEY_OPERATION_ID, operationId);
        intent.putExtra(KEY_ONLY_SEND_RECEIPT, openEmail);
        intent.putExtra(SUCCESS_EXTRA_BUNDLE_KEY, successExtras);
        startActivityForResult(intent, SUCCESS_PAGER_REQUEST);
        TransitionHelper.fadeInFadeOut(this);
    }

    private void hideLoadingView() {
        loadingPopUp.hide();
    }

    private void showLoadingView() {
        loadingPopUp.show();
    }

    /**
     * Parameters handed to Koin in order: the activity, the login data, the activity again, and
     * receipt data built from amount, operationId and authorizationCode with null as its third
     * argument.
     */
    private org.koin.core.parameter.ParametersHolder createPresenter() {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(this, loginData, this, new ReceiptDataForSuccessTransaction(amount, operationId, null, authorizationCode));
    }

    /**
     * Tells the presenter to start a new sale, then logs select_button_new_sale with the operation
     * id.
     */
    private void onNewSaleClicked(View v) {
        getPresenter().onNewSaleRequested();

        Bundle extras = new Bundle();
        extras.putSerializable("operation_id", operationId);
        analyticsLoggerProvider.getValue().logEvent(new CustomEvent("select_button_new_sale", extras));
    }

    /**
     * Completion callback of the exit animation started in onCreate; the Unit return satisfies the
     * Kotlin function type that animateOut expects.
     */
    private Unit onAutoAdvance() {
        openActionsPage();
        return Unit.INSTANCE;
    }

    /**
     * Result path back to the caller. Any bundle the caller supplied under
     * KEY_BUNDLE_EXTRA_OPENPAY is merged into the given intent before it is set as RESULT_OK, so
     * the caller gets its own extras back along with the presenter's.
     */
    @Override
    public void finishAndGoBackWith(Intent i) {
        if (getIntent().getBundleExtra(KEY_BUNDLE_EXTRA_OPENPAY) != null) {
            i.putExtras(getIntent().getBundleExtra(KEY_BUNDLE_EXTRA_OPENPAY));
        }
        setResult(RESULT_OK, i);
        finish();

        TransitionHelper.doTransitionWith(this, TransitionHelper.TRANSITION.FADE);
    }

    @Override
    public void goToSmsShare(String clientPhone) {
        SmsLauncher.INSTANCE.sendSms(this, null, clientPhone);
        TransitionHelper.fadeInFadeOut(this);
    }

    /**
     * Logs select_button_whatsapp_receipt with the operation id, then starts the receipt-share
     * contract from ReceiptShareNavigation for this operation; its result goes to onShareResult.
     */
    @Override
    public void goToWhatsAppShare() {
        Bundle extras = new Bundle();
        extras.putSerializable("operation_id", operationId);
        analyticsLoggerProvider.getValue().logEvent(new CustomEvent("select_button_whatsapp_receipt", extras));

        receiptShareLauncher.launch(new ReceiptShareRequest(operationId));
        TransitionHelper.fadeInFadeOut(this);
    }

    private static void onShareResult(ActivityResult result) {

    }

    /**
     * Any exception from PdfSharer is caught here, printed and reported with a long toast, so a
     * failed share leaves the screen as it was.
     */
    @Override
    public void shareReceipt(File receipt) {
        try {
            PdfSharer.sharePdfFile(receipt, this);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error al intentar compartir el recibo", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posting to the main looper lets the presenter call this from any thread, while the popup is
     * only touched on the UI thread.
     */
    @Override
    public void hideLoading() {
        new Handler(Looper.getMainLooper()).post(this::hideLoadingView);
    }

    /**
     * Only pager results are handled. Returned extras are merged into successExtras, while a
     * result with no data leaves the bundle unchanged, and onReceiptStateReady still runs. For
     * example, a pager result carrying RECEIPT_SENT_KEY=true sets receiptSent, and the Email
     * method then shows as selected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SUCCESS_PAGER_REQUEST) {
            if (data != null && data.getExtras() != null) {
                successExtras.putAll(data.getExtras());
            }
            receiptSent = successExtras.getBoolean(KEY_RECEIPT_SENT, false);
            onReceiptStateReady();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityExtensionsKt.setStatusBarColor(this, themeProvider.getColor());
        loginData = (MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        amount = (MaterialMoney) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT);
        String sdkResponse = getIntent().getStringExtra(SDK_RESPONSE);
        // operationId falls back to -1 when the intent has no id, and that value then flows into
        // the presenter, analytics events and the pager.
        operationId = getIntent().getIntExtra(IxvazaConstants.KEY_OPERATION_ID, -1);
        paymentMethodKey = getIntent().getStringExtra(IxvazaConstants.KEY_PAYMENT_METHOD_KEY);
        authorizationCode = getIntent().getStringExtra(KEY_AUTHORIZATION);
        // Without the flag the default flow is assumed: the summary animates out and the pager
        // opens automatically.
        boolean openPage = getIntent().getBooleanExtra(IxvazaConstants.KEY_DEFAULT_PAYMENT_FLOW, true);
        // First getPresenter call, placed after the intent reads that createPresenter needs. When
        // redirecting, the layout is never inflated, so none of the view fields are set on that
        // path.
        if (getPresenter().shouldRedirectAndFinish()) {
            startActivity(getPresenter().getRedirectIntent(sdkResponse));
            finish();
        } else {
            setContentView(R.layout.success_send_receipt_layout);
            // The popup is attached to mainFrame and must exist before the saved-state branch
            // below, which may show it again.
            loadingPopUp = new LoadingPopUp(getLayoutInflater(), findViewById(R.id.mainFrame));
            mainLayout = findViewById(R.id.mainLayout);
            tickImage = findViewById(R.id.tickImage);
            totalView = findViewById(R.id.totalEnd);
            endTextView = findViewById(R.id.textEnd);
            approvalTitleView = findViewById(R.id.aprobationTitle);
            approvalNumberView = findViewById(R.id.aprobationNumberRefTv);
            copyApprovalCodeIcon = findViewById(R.id.copyAprobationCodeIcon);
            copyApprovalCodeLayout = findViewById(R.id.copyAprobationCode);
            newSaleButton = findViewById(R.id.newSaleButton);
            receiptContentLayout = findViewById(R.id.receipt_and_bill_content_layout);
            authorizationCodeContainer = findViewById(R.id.authozization_code_visibility_include);
            receiptTitleView = findViewById(R.id.receiptTitle);
            receiptTitleView.setTypeface(TypefaceProvider.getMediumTypeface(getApplicationContext()));
            getPresenter().retrieveClientData();
            newSaleButton.setOnClickListener(this::onNewSaleClicked);
            // Groups the tick, total and message as top views and the receipt, button and
            // approval-code views as bottom views, with an initial vertical offset derived from 60
            // dp.
            successAnimator = new ViewTransitionAnimator.Builder()
                    .setWindowSizeFromDisplay(getWindowManager().getDefaultDisplay())
                    .addTopViews(tickImage, totalView, endTextView)
                    .addBottomViews(receiptContentLayout, newSaleButton, approvalTitleView, approvalNumberView, copyApprovalCodeLayout, copyApprovalCodeIcon)
                    .setInitialYOffset(DimenUtils.dpToPxFloat(60, getResources()))
                    .build();
            // Fresh start: card data from the launching intent is seeded into successExtras for
            // the pager. In the default flow the views are hidden and a 1500 ms exit animation
            // runs, after which onAutoAdvance opens the pager; otherwise the receipt content is
            // shown directly.
            if (savedInstanceState == null) {
                successExtras.putSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY, getIntent().getSerializableExtra(IxvazaConstants.MATERIAL_CARD_DATA_KEY));
                if (openPage) {
                    successAnimator.hideViews();
                    successAnimator.animateOut(1500, this::onAutoAdvance);
                } else {
                    onReceiptStateReady();
                }
            } else {
                // Recreation: the saved bundle replaces the empty successExtras, and the loading
                // popup is reshown if it was visible. The progress flags then decide between
                // restoring the receipt content and reopening a pager that was never reached.
                if (savedInstanceState.getBundle(SUCCESS_EXTRA_BUNDLE_KEY) != null) {
                    successExtras = savedInstanceState.getBundle(SUCCESS_EXTRA_BUNDLE_KEY);
                }
                if (savedInstanceState.getBoolean("is_loading", false)) {
                    loadingPopUp.show();
                }
                wentToActions = savedInstanceState.getBoolean(WENT_TO_ACTIONS_KEY, false);
                if (wentToActions) {
                    receiptSent = savedInstanceState.getBoolean(KEY_RECEIPT_SENT, false);
                    wentBackFromActions = savedInstanceState.getBoolean(KEY_WENT_BACK_FROM_ACTIONS, false);
                    showReceiptContent();
                } else {
                    openActionsPage();
                }
            }
            // Binds the payment method include to the key read from the intent, with this activity
            // as lifecycle owner for the binding.
            ReceiptPaymentMethodBinding binding = ReceiptPaymentMethodBinding.bind(findViewById(R.id.receiptPaymentMethod));
            binding.setLifecycleOwner(this);
            binding.setPaymentMethod(paymentMethodKey);

            // The adapter is created only here, after the branches above, so the Email selection
            // is applied again right after, because earlier calls in onCreate found no adapter
            // yet.
            setupSharingMethods();
            selectEmailIfReceiptSent();
            // The authorization code row is shown only when the success configuration enables it,
            // and only then does tapping it copy the number.
            if (appConfiguration.getSuccessConfiguration().getShowAuthorizationCode()) {
                authorizationCodeContainer.setVisibility(View.VISIBLE);
                this.copyApprovalCodeLayout.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies whatever the approval number view currently shows, as filled by
                        // showAuthorizationCode, with an empty clip label; the toast text is
                        // formatted with the same value.
                        ClipData clip = ClipData.newPlainText("", approvalNumberView.getText());
                        clipboard.setPrimaryClip(clip);
                        String copiedMessage = getString(R.string.clipboard_copied, approvalNumberView.getText());
                        Toast.makeText(getApplicationContext(), copiedMessage, Toast.LENGTH_SHORT).show();

                        showCopiedFeedback();
                    }
                });
            } else {
                authorizationCodeContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs a screen view on every resume, including when the pager returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        analyticsLoggerProvider.getValue().logEvent(new ScreenViewEvent("SuccesfulTransaction", "SuccessAndSendReceiptActivity"));
    }

    /**
     * Stores every flag onCreate reads back on recreation, with the loading state taken from the
     * popup at save time, before calling super.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(KEY_RECEIPT_SENT, receiptSent);
        outState.putBoolean(WENT_TO_ACTIONS_KEY, wentToActions);
        outState.putBoolean("is_loading", loadingPopUp.isShowed());
        outState.putSerializable("presenter_key", getPresenter());
        outState.putBundle(SUCCESS_EXTRA_BUNDLE_KEY, successExtras);
        outState.putBoolean(KEY_WENT_BACK_FROM_ACTIONS, wentBackFromActions);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setOperationTotal(MaterialMoney amount) {
        totalView.setText(MaterialMoneyHelper.asString(amount));
    }

    @Override
    public void showAuthorizationCode(String authorizationCode) {
        approvalNumberView.setText(authorizationCode);
    }

    /**
     * Marks the actions step done and shows the receipt. The 1500 ms entrance animation runs on
     * the first call only, since wentBackFromActions is then set and also saved across recreation.
     */
    private void onReceiptStateReady() {
        wentToActions = true;
        showReceiptContent();
        if (!wentBackFromActions) {
            wentBackFromActions = true;
            successAnimator.animateIn(1500, SuccessAndSendReceiptActivity::onDelayFinished);
        }
    }

    /**
     * No-op completion for animateIn, returning Unit for the Kotlin callback type.
     */
    private static Unit onDelayFinished() {
        return Unit.INSTANCE;
    }

    /**
     * Makes the receipt sharing area visible and reapplies the Email selection when the receipt
     * was already sent.
     */
    private void showReceiptContent() {
        receiptContentLayout.setVisibility(View.VISIBLE);
        selectEmailIfReceiptSent();
    }

    @Override
    public void showMoreInfoView(Intent intent) {

    }

    /**
     * Builds the horizontal list of sharing methods from the configured success methods, spaced by
     * the two dimension resources. Selections are observed as one-shot events tied to this
     * activity's lifecycle and routed to onSharingMethodSelected.
     */
    private void setupSharingMethods() {
        ReceiptStateViewBinding sharingViewBinding = ReceiptStateViewBinding.bind(findViewById(R.id.receiptDetailView));
        sharingMethodsAdapter = new ReceiptSharingAdapter(sharingMethodsProvider.getValue().getSuccessMethods());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        sharingViewBinding.setLifecycleOwner(this);
        sharingViewBinding.sharingMethodsList.setAdapter(sharingMethodsAdapter);
        sharingViewBinding.sharingMethodsList.setLayoutManager(layoutManager);
        SimpleSpacingItemDecoration decoration = new SimpleSpacingItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.success_sharing_methods_horizontal_spacing),
                getResources().getDimensionPixelSize(R.dimen.success_sharing_methods_vertical_spacing));
        sharingViewBinding.sharingMethodsList.addItemDecoration(decoration);
        sharingMethodsAdapter.getSharingMethodSelected().observeAsEvent(this, this::onSharingMethodSelected);
    }

    /**
     * The null check covers calls made before setupSharingMethods has created the adapter, such as
     * restoring the receipt content during onCreate.
     */
    private void selectEmailIfReceiptSent() {
        if (sharingMethodsAdapter != null && receiptSent) {
            sharingMethodsAdapter.selectMethod(SharingMethod.Email);
        }
    }

    /**
     * Email goes to the pager in send-only mode, and print is logged before reaching the
     * presenter. WhatsApp, SMS and PDF share are handed straight to the presenter, which answers
     * through the view callbacks, and a value matching no case does nothing.
     */
    private Unit onSharingMethodSelected(SharingMethod sharingMethod) {
        switch (sharingMethod) {
            case Email:
                shareByEmail();
                break;
            case WhatsApp:
                getPresenter().onShareWhatsAppRequested();
                break;
            case SMS:
                getPresenter().onShareSmsRequested();
                break;
            case ShareToPrint:
                printReceipt();
                break;
            case SharePdf:
                getPresenter().onShareReceiptRequested();
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Logs select_button_mail_receipt with the operation id, then opens the pager with openEmail
     * true.
     */
    private void shareByEmail() {
        Bundle extras = new Bundle();
        extras.putSerializable("operation_id", operationId);
        analyticsLoggerProvider.getValue().logEvent(new CustomEvent("select_button_mail_receipt", extras));

        openPager(true);
    }

    /**
     * Logs select_button_print_receipt with the operation id, then asks the presenter to print.
     */
    private void printReceipt() {
        Bundle extras = new Bundle();
        extras.putSerializable("operation_id", operationId);
        analyticsLoggerProvider.getValue().logEvent(new CustomEvent("select_button_print_receipt", extras));

        getPresenter().onPrintRequested();
    }

    @Override
    public void receiptSent() {

    }

    @Override
    public void receiptSentSkip() {

    }

    @Override
    public void setClientEmail(String email) {

    }

    @Override
    public void setClientName(String name) {

    }

    @Override
    public void setCountryText(String text) {

    }

    @Override
    public void setClientEmailError(String error) {

    }

    @Override
    public void setClientNameError(String error) {

    }

    /**
     * Shows the message in an alert dialog with a single accept button, tagged "message" in the
     * fragment manager.
     */
    @Override
    public void showDialogMessage(String message) {
        MaterialAlertDialogFragment.newInstance(null, message, "Aceptar", null, "message").show(getSupportFragmentManager(), "message");
    }

    /**
     * Same main-thread posting as hideLoading; the popup's visibility is what onSaveInstanceState
     * stores as is_loading.
     */
    @Override
    public void showLoading() {
        new Handler(Looper.getMainLooper()).post(this::showLoadingView);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Because super is not called, the system back press does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The app configuration decides whether the receipt PDF is opened or sent to printing. Any
     * failure is printed and shown as a long toast.
     */
    @Override
    public void showReceipt(File receipt) {
        try {
            if (appConfiguration.getEnableOpenReceiptPdf()){
                PdfSharer.openPdfFile(receipt, this);
            } else {
                PdfSharer.printPdfFile(receipt, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Ocurrió un error descargando el recibo, intenta más tarde", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns the approval title, number and copy icon to the success color and swaps in a check
     * icon. 3000 ms later it restores the copy icon and sets the colors to the color_success and
     * colorAlpha resources. The no-argument Handler binds to the current thread's looper, which is
     * the UI thread when called from the copy click listener.
     */
    public void showCopiedFeedback()
    {
        approvalTitleView.setTextColor(ContextCompat.getColor(this,R.color.success_transaction));
        approvalNumberView.setTextColor(ContextCompat.getColor(this,R.color.success_transaction));
        copyApprovalCodeIcon.setColorFilter(ContextCompat.getColor(this, R.color.success_transaction));
        copyApprovalCodeIcon.setImageResource(R.drawable.check_ok_green);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                copyApprovalCodeIcon.setImageResource(R.drawable.content_copy);
                copyApprovalCodeIcon.setColorFilter(ContextCompat.getColor(SuccessAndSendReceiptActivity.this, R.color.color_success));

                approvalTitleView.setTextColor(ContextCompat.getColor(SuccessAndSendReceiptActivity.this,R.color.colorAlpha));
                approvalNumberView.setTextColor(ContextCompat.getColor(SuccessAndSendReceiptActivity.this,R.color.colorAlpha));
            }
        }, 3000);
    }

    @Override
    public void showCountrySelector(List<Country> countries, Country selectedCountry) {

    }

}
