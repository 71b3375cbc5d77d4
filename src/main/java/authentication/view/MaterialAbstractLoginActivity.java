/*
 * Runs the login screen. It picks one of three layouts, wires the email and password form, and
 * passes the credentials to a LoginPresenter that comes from a HostLocator built from the launch
 * intent's action. The presenter then calls back through the LoginView methods to open the next
 * step: OTP validation, terms, biometric enrolment, bank-account setup, or a final intent. Results
 * come back through the two ActivityResultLaunchers or through request codes in onActivityResult,
 * and each is forwarded to the presenter. A LoadingPopUp covers the form from submission until an
 * error, a message or a cancelled OTP flow hides it. The loading state and the store URL of the
 * update dialog survive recreation through the saved-state bundle.
 */
package authentication.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.dialogs.genericAlert.GenericAlert;
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionNavigation;
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionType;
import com.ixvaza.featureWelcomePublic.FeatureWelcomeNavigation;
import com.ixvaza.features.bankAccountSetupPublic.navigation.BankAccountSetupNavigation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.network.host.HostProvider;
import com.ixvaza.onboarding.biometric.hardware.model.BiometricsContext;
import com.ixvaza.onboarding.biometric.hardware.navigation.OnBoardingBiometricHardwareNavigation;
import com.ixvaza.onboarding.otp.navigation.ValidateOTPNavigation;
import com.ixvaza.onboarding.recoverpassword.RecoverPasswordNavigation;
import com.ixvaza.onboarding.recoverpassword.model.RecoverPasswordRequest;
import com.ixvaza.terms_and_conditions.TermsAndConditionsNavigation;
import com.ixvaza.utils.CustomTypefaceSpan;
import com.ixvaza.utils.LanguageHelper;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.dialogs.MaterialAlertDialogFragment;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.viewutils.extensions.ActivityExtensionsKt;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

import java.util.Calendar;

import app.alerts.ErrorAlertsKt;
import app.config.OnBoardingConfiguration;
import app.di.Injector;
import results.ResourceError;
import app.network.HostLocator;
import login.LoginPresenter;
import app.network.LoginView;
import app.prefs.PreferencesFacade;
import app.ui.theme.TypefaceProvider;

import kotlin.Lazy;
import kotlin.Unit;

import velleLor.VelleLorActivity;

/**
 * Serves as the presenter's LoginView and as the listener for the MaterialAlertDialogFragment
 * dialogs (update and session-expired) and the GenericAlert. Dialog events are routed back here by
 * their tag.
 */
public class MaterialAbstractLoginActivity extends AppCompatActivity implements LoginView, MaterialAlertDialogFragment.OnClickListener, GenericAlert.Callback {

    /**
     * Tag for the store update dialog; onPositive and onNegative act only on this tag.
     */
    private static final String DIALOG_UPDATE_APP = "DIALOG_UPDATE_APP";
    /**
     * KEY_PLAY_STORE and KEY_LOADING_VISIBILITY are bundle keys written in onSaveInstanceState and
     * read in onCreate.
     */
    private static final String KEY_PLAY_STORE = "KEY_PLAY_STORE";
    /**
     * Tag for the notice shown when the launch intent carries KEY_AUTHENTICATION; no button
     * handler here reacts to it.
     */
    private static final String SESSION_EXPIRED = "sesionExpired";
    private static final String KEY_LOADING_VISIBILITY = "key_loading_visibility";
    /**
     * Tag of the GenericAlert shown by continueSecondCbuFailureFlow; onButtonClick matches it to
     * finish that flow.
     */
    public static final String ACCEPTANCE_DIALOG_TAG = "authentication.view.MaterialAbstractLoginActivity.DialogTag";

    protected TextInputEditText emailInput;
    protected TextInputEditText passwordInput;
    protected AppCompatButton loginButton;
    protected AppCompatButton helpButton;
    protected AppCompatTextView forgotPasswordText;
    protected AppCompatTextView signUpText;
    protected AppCompatTextView versionText;
    protected AppCompatTextView termsText;
    protected FrameLayout mainFrame;
    protected View logosView;

    /**
     * Created in configureViews. onBackPressed and onSaveInstanceState dereference it directly, so
     * they rely on onCreate having reached configureViews.
     */
    protected LoadingPopUp loadingPopUp;

    protected AppCompatTextView welcomeText;

    /**
     * Both this field and hostProvider are set in initPresenter from the same HostLocator.
     * presenter is set to null just before the process exits from the update dialog.
     */
    private LoginPresenter presenter;
    private HostProvider hostProvider;
    /**
     * The navigation and logger dependencies are Lazy and resolve on first getValue.
     * appConfiguration and remoteConfig are resolved while the activity is being constructed.
     */
    private final Lazy<AnalyticsLogger> analyticsLogger = Injector.inject(AnalyticsLogger.class);

    private String playStoreUrl;
    private final AppConfiguration appConfiguration = Injector.<AppConfiguration>inject(AppConfiguration.class).getValue();
    private final OnBoardingConfiguration remoteConfig = Injector.<OnBoardingConfiguration>inject(OnBoardingConfiguration.class).getValue();
    private final Lazy<TermsAndConditionNavigation> termsNavigation = Injector.inject(TermsAndConditionNavigation.class);
    private final Lazy<ValidateOTPNavigation> validateOtpNavigation = Injector.inject(ValidateOTPNavigation.class);
    private final Lazy<RecoverPasswordNavigation> recoverPasswordNavigation = Injector.inject(RecoverPasswordNavigation.class);
    private final Lazy<FeatureWelcomeNavigation> featureWelcomeNavigation = Injector.inject(FeatureWelcomeNavigation.class);
    private final Lazy<TermsAndConditionsNavigation> termsAndConditionsNavigation = Injector.inject(TermsAndConditionsNavigation.class);
    private final Lazy<OnBoardingBiometricHardwareNavigation> biometricHardwareNavigation = Injector.inject(OnBoardingBiometricHardwareNavigation.class);
    private final Lazy<BankAccountSetupNavigation> bankAccountSetupNavigation = Injector.inject(BankAccountSetupNavigation.class);

    /**
     * Registered in a field initializer so registration happens during construction, before the
     * activity is started, as the Activity Result API requires. This also resolves
     * bankAccountSetupNavigation eagerly. validateOtpLauncher is registered the same way.
     */
    private final ActivityResultLauncher<Boolean> cbuFailureResultLauncher = registerForActivityResult(
            bankAccountSetupNavigation.getValue().getBankAccountSetupContract(),
            result -> onCbuFailureResult(result)
    );


    private final ActivityResultLauncher<Intent> validateOtpLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onSubFlowResult(result)
    );

    private void bindViews() {
        helpButton = findViewById(R.id.helpButton);
        welcomeText = findViewById(R.id.welcome_login);
        logosView = findViewById(R.id.login_image_logos);
        emailInput = findViewById(R.id.editTextEmail);
        passwordInput = findViewById(R.id.editTextPassword);
        loginButton = findViewById(R.id.buttonLogin);
        forgotPasswordText = findViewById(R.id.textForgotPassword);
        signUpText =  findViewById(R.id.signUpButton);
        versionText = findViewById(R.id.textViewVersion);
        mainFrame = findViewById(R.id.main_frame);
        termsText = findViewById(R.id.textTermsAndConditions);
    }

    private void setSpanishLanguage() {
        LanguageHelper.changeLanguage("es", getBaseContext(), null);
    }

    private String getTrimmedEmail() {
        if (this.emailInput.getText() != null && this.emailInput.getText().toString().trim().length() > 0) {
            return this.emailInput.getText().toString().trim();
        }

        return null;
    }

    private View.OnClickListener createForgotPasswordListener() {
        return view -> MaterialAbstractLoginActivity.this.onForgotPasswordClick(view);
    }

    private View.OnClickListener createLoginClickListener() {
        return view -> MaterialAbstractLoginActivity.this.onLoginClick(view);
    }

    private TextWatcher createEmailWatcher() {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The error is cleared only once the field has text. Deleting back to empty does
                // not restore it; only attemptLogin sets it again.
                if (s.length() > 0) {
                    TextInputLayout tl = MaterialAbstractLoginActivity.this.findViewById(R.id.etEmailLayout);
                    tl.setError(null);
                    tl.setErrorEnabled(false);
                }
            }
        };
    }

    private TextWatcher createPasswordWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the email watcher, applied to the password layout.
                if (s.length() > 0) {
                    TextInputLayout tl = MaterialAbstractLoginActivity.this.findViewById(R.id.etPasswordLayout);
                    tl.setError(null);
                    tl.setErrorEnabled(false);
                }
            }
        };
    }

    private View.OnClickListener createSignUpClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the host string of the current HostProvider as a URL through ACTION_VIEW.
                // hostProvider is already set because initPresenter runs before listeners are
                // attached.
                final HostProvider hostProvider = MaterialAbstractLoginActivity.this.hostProvider;
                String host = hostProvider.provideHost().getHost();
                Intent signUpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(host));
                MaterialAbstractLoginActivity.this.startActivity(signUpIntent);
            }
        };
    }

    /**
     * True only when remote config allows registration and the provided host is not null.
     * setLoginContentView uses it to choose between the full layout and the one without
     * registration.
     */
    private boolean isBiometricLoginEnabled() {
        return remoteConfig.getRegistrationConfiguration().getCanRegister() && !hostProvider.provideHost().isNull();
    }

    /**
     * Only a true result reaches the presenter. The Boolean is unboxed, so it must not be null.
     * null is returned as the Unit value the Kotlin callback type expects.
     */
    private Unit onBiometricResult(Boolean success) {
        if (success) {
            presenter.onBiometricSuccess();
        }

        return null;
    }

    private void onForgotPasswordClick(View view) {
        final Intent forgotPasswordIntent;

        // With the VelleLor flag set, that activity opens without the typed email. Otherwise the
        // trimmed email, possibly null, seeds the recovery request.
        if (appConfiguration.getHasVelleLor()) {
             forgotPasswordIntent = new Intent(getApplicationContext(), VelleLorActivity.class);
        } else {
            RecoverPasswordRequest request = new RecoverPasswordRequest(getTrimmedEmail());
            forgotPasswordIntent = recoverPasswordNavigation.getValue().getRecoverPasswordIntent(request).build(this);
        }

        this.startActivity(forgotPasswordIntent);
        TransitionHelper.inToUpTransition(this);
    }

    private void onLoginClick(View view) {
        attemptLogin();
    }

    private void hideLoadingPopUp() {
        if (loadingPopUp != null) {
            loadingPopUp.hide();
        }
    }

    private void onTermsClick(View view) {
        openTermsLink();
    }

    /**
     * Any result other than ResultSuccess, such as a cancelled setup, reaches the presenter as
     * false.
     */
    private void onCbuFailureResult(app.result.ActivityResult<?> result) {
        presenter.onFirstCbuFailureFlowFinished(result instanceof app.result.ActivityResult.ResultSuccess);
    }

    /**
     * A cancelled OTP validation only removes the loading popup so the form can be used again.
     * RESULT_OK hands control back to the presenter. Any other result code leaves the popup
     * showing.
     */
    private void onSubFlowResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_CANCELED) {
            hideLoading();
        } else if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.onSubFlowSucceeded();
        }
    }

    private void showLoadingPopUp() {
        if (loadingPopUp != null) {
            loadingPopUp.show();
        }
    }

    /**
     * Emptiness is checked on the raw text, not trimmed text. On valid input the email is stored
     * as the last one used before the request is sent, so configureViews prefills it on the next
     * launch even if this login fails. Each empty field gets its own error, and both can be set at
     * once.
     */
    private void attemptLogin() {
        final String email = emailInput.getText().toString();
        final String password = passwordInput.getText().toString();
        if (!email.isEmpty() && !password.isEmpty()) {
            PreferencesFacade.putStringInContext(IxvazaConstants.KEY_LAST_EMAIL_USED, email, "IxvaZaCommons", MaterialAbstractLoginActivity.this);
            // Loading goes up before presenter.login. It comes down through showErrorCode,
            // onCancelled, onMessageShown or a cancelled OTP flow.
            this.showLoading();

            SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(this);
            this.presenter.login(email, password);
        } else {
            if(email.isEmpty()) {
                ((TextInputLayout) findViewById(R.id.etEmailLayout)).setError("Ingresa una direcci\u00f3n de correo v\u00e1lida");
                Bundle bundle = new Bundle();
                bundle.putString("email_format_error", "event_category");
                analyticsLogger.getValue().logEvent(new CustomEvent("event_category", bundle));
            }

            if(password.isEmpty()) {
                ((TextInputLayout) findViewById(R.id.etPasswordLayout)).setError("Ingresa la contrase\u00f1a");
            }
        }
    }

    /**
     * runOnUiThread runs the hide at once on the main thread and posts it otherwise, so callers
     * need not be on the main thread. showLoading works the same way.
     */
    private void hideLoading() {
       runOnUiThread(() -> hideLoadingPopUp());
    }

    /**
     * The first match wins. After-welcome login always uses material_login_after_welcome_view.
     * Otherwise material_login_wo_register is used when isBiometricLoginEnabled is false, and
     * material_login when it is true. This needs initPresenter to have run, since it reads both
     * presenter and hostProvider.
     */
    private void setLoginContentView() {
        if (this.presenter.isLoginAfterWelcome()) {
            this.setContentView(R.layout.material_login_after_welcome_view);
        } else if (!isBiometricLoginEnabled()) {
            this.setContentView(R.layout.material_login_wo_register);
        } else {
            this.setContentView(R.layout.material_login);
        }
    }

    private void hideLogos() {
        if (logosView != null) {
            logosView.setVisibility(View.GONE);
        }
    }

    private void initPresenter() {
        // The launching intent's action selects the host. One HostLocator supplies both the
        // HostProvider and the presenter. The view is attached before handleIntent and setContext
        // are called.
        final HostLocator hostLocator = new HostLocator(getIntent().getAction());
        hostProvider = hostLocator.getHostProvider();

        presenter = hostLocator.getHostConfig();
        presenter.attachView(this);
        presenter.handleIntent(getIntent());
        presenter.setContext(getApplicationContext());
    }

    private void applyWelcomeTypeface(Typeface typeface) {
        if (welcomeText != null) {
            welcomeText.setVisibility(View.VISIBLE);
            welcomeText.setTypeface(typeface);
        }
    }

    /**
     * Any exception while reading the URL or starting the viewer, such as no app able to open it,
     * becomes the terms error snackbar.
     */
    private void openTermsLink() {
      try {
          String url = appConfiguration.getTermsAndConditionsConfiguration().getUrl();
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(url));
          startActivity(intent);
      } catch (Exception ex){
          showTermsError();
      }
    }

    private void showTermsError() {
        // Lets the snackbar text wrap to three lines; onCancelled and onMessageShown set it up the
        // same way.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.main_frame), getString(R.string.error_terms_and_conditions), Snackbar.LENGTH_LONG);
        TextView snackText = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        snackText.setMaxLines(3);
        snackbar.show();
    }

    private void showLoading() {
        this.runOnUiThread(() -> MaterialAbstractLoginActivity.this.showLoadingPopUp());
    }

    @Override
    public void onLoginSuccess(String email, Long otpId) {
        // Called once the credentials are accepted. The OTP id opens validation through
        // validateOtpLauncher, whose result lands in onSubFlowResult. Loading stays visible
        // meanwhile.
        Intent intent = validateOtpNavigation.getValue().getValidateOTPIntent(otpId).build(this);
        validateOtpLauncher.launch(intent);
    }

    @Override
    public void showBiometricLogin() {
        biometricHardwareNavigation.getValue().showBiometricAuthDialog(
                new BiometricsContext(null, this),
                getString(R.string.login),
                this::onBiometricResult);
    }

    @Override
    public void onCancelled() {
        // Loading is hidden before any error is shown. showErrorCode and onMessageShown do the
        // same.
        hideLoading();
        Snackbar snackbar = Snackbar.make(findViewById(R.id.main_frame), getString(R.string.error_invalid_credentials), Snackbar.LENGTH_LONG);
        TextView snackText = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        snackText.setMaxLines(3);
        snackbar.show();
    }

    @Override
    public void showUpdateDialog(String title, String message, String playStoreUrl) {
        // Kept so onPositive can open the store once the dialog is answered. It is also saved
        // under KEY_PLAY_STORE across recreation.
        this.playStoreUrl = playStoreUrl;
        MaterialAlertDialogFragment.newInstance(title, message,
                getString(R.string.goToPlayStoreOption), null, false, DIALOG_UPDATE_APP)
                .show(getSupportFragmentManager(), DIALOG_UPDATE_APP);
    }

    @Override
    public void showErrorCode(ResourceError.ErrorCode errorCode, String title, String message) {
        hideLoading();
        ErrorAlertsKt.showErrorDialog(this, errorCode, title, message, appConfiguration.getSupportInfo());
    }

    /**
     * Must run after bindViews and configureViews. It assumes forgotPasswordText, loginButton and
     * both inputs exist, plus helpButton whenever the presenter reports one. The terms and sign-up
     * listeners are attached only when their views are in the chosen layout.
     */
    protected void configureListeners() {
        forgotPasswordText.setOnClickListener(createForgotPasswordListener());
        if (appConfiguration.getTermsAndConditionsConfiguration().getShowLink() && termsText != null) {
            termsText.setOnClickListener(onTerms -> MaterialAbstractLoginActivity.this.onTermsClick(onTerms));
        }
        // buttonSignUp is a separate id from signUpText. Only layouts that contain it get the
        // browser sign-up action, and the button is made visible here.
        View signUpBtn = this.findViewById(R.id.buttonSignUp);
        if (signUpBtn != null) {
            signUpBtn.setOnClickListener(createSignUpClickListener());
            signUpBtn.setVisibility(View.VISIBLE);
        }
        loginButton.setOnClickListener(createLoginClickListener());
        emailInput.addTextChangedListener(createEmailWatcher());
        passwordInput.addTextChangedListener(createPasswordWatcher());
        // The IME Done key on the password field submits just like the login button. Returning
        // false leaves the event unconsumed, so default editor handling still runs.
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                }
                return false;
            }
        });

        if (this.presenter.hasHelpButton()) {
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MaterialAbstractLoginActivity.this.getApplicationContext(), MaterialAbstractLoginActivity.this.presenter.getHelpActivityClass());
                    MaterialAbstractLoginActivity.this.startActivity(intent);
                    TransitionHelper.inToUpTransition(MaterialAbstractLoginActivity.this);
                }
            });
        }

        // A launch with KEY_AUTHENTICATION set shows the session-expired notice over the form.
        if (getIntent().getBooleanExtra(IxvazaConstants.KEY_AUTHENTICATION, false)) {
            MaterialAlertDialogFragment.newInstance(null, getString(R.string.dialog_session_expired_text),
                    "Aceptar", null, SESSION_EXPIRED)
                    .show(getSupportFragmentManager(), SESSION_EXPIRED);
        }
    }

    /**
     * Styles the bound views and builds loadingPopUp over main_frame. It must run before anything
     * shows loading or reads loadingPopUp.
     */
    protected void configureViews() {
        Typeface bold = TypefaceProvider.getTypeface(this.getApplicationContext(), 4);
        Typeface regular = TypefaceProvider.getTypeface(this.getApplicationContext(), 1);

        this.setSupportActionBar(findViewById(R.id.toolbar));

        this.hideLogos();

        this.applyWelcomeTypeface(bold);

        // Hours 12 through 21 count as day and the rest as night. At 21:59 HOUR_OF_DAY is 21,
        // which gives the day text; at 22:00 or 11:59 the night text is used. welcomeText and
        // mainFrame are used without null checks, so layouts used with this flag must contain
        // both.
        if (appConfiguration.getHasTimeDependentLoginBackground()) {
            int currentTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (currentTime >= 12 && currentTime < 22) {
                welcomeText.setText(R.string.welcome_login_day_text);
                mainFrame.setBackgroundResource(R.drawable.bg_login_day);
            } else {
                welcomeText.setText(R.string.welcome_login_night_text);
                mainFrame.setBackgroundResource(R.drawable.bg_login_night);
            }
        }

        if (helpButton != null)
            helpButton.setTypeface(bold);

        loginButton.setTypeface(bold);
        emailInput.setTypeface(regular);
        passwordInput.setTypeface(regular);
        forgotPasswordText.setTypeface(regular);

        loadingPopUp = new LoadingPopUp(getLayoutInflater(), findViewById(R.id.main_frame));

        if (signUpText != null) {
            // The span bounds count characters. "¿No tenés cuenta? " is 18 long including the
            // trailing space, so 0 to 18 gets the regular face and 18 to 28 covers the 10
            // characters of "Registrate". Changing either string means updating these offsets.
            Spannable signUpSpannable = new SpannableString("\u00bfNo ten\u00e9s cuenta? " + "Registrate");

            signUpSpannable.setSpan(
                    new CustomTypefaceSpan("sans-serif", regular), 0, 18, 0);

            signUpSpannable.setSpan(
                    new CustomTypefaceSpan("sans-serif", bold), 18, 28, 0);

            signUpText.setText(signUpSpannable);
        }

        // Prefills the email saved by attemptLogin and moves the cursor after it.
        final String lastUsedEmail = PreferencesFacade.getStringFrom(IxvazaConstants.KEY_LAST_EMAIL_USED, "IxvaZaCommons", this);
        if (lastUsedEmail != null && lastUsedEmail.length() > 0) {
            emailInput.setText(lastUsedEmail);
            emailInput.setSelection(emailInput.length());
        }

        // When the presenter reports a help button, helpButton is shown without a null check, so
        // the layout must include it.
        if (this.presenter.hasHelpButton()) {
            this.helpButton.setVisibility(View.VISIBLE);
        } else if (helpButton != null) {
            helpButton.setVisibility(View.GONE);
        }

        // The up arrow appears only for after-welcome login. onOptionsItemSelected routes it to
        // onBackPressed, which returns to the welcome screen.
        if (getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(this.presenter.isLoginAfterWelcome());
            this.getSupportActionBar().setHomeButtonEnabled(this.presenter.isLoginAfterWelcome());
            this.getSupportActionBar().setTitle("");
            if (this.presenter.isLoginAfterWelcome()) {
                this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            }
        }

        if (appConfiguration.getTermsAndConditionsConfiguration().getShowLink() && termsText != null) {
            termsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finishes this screen in both cases. An intent with the cancel action goes back to the caller
     * as RESULT_CANCELED data. Any other intent is started, and the caller gets RESULT_OK with no
     * data.
     */
    @Override
    public void openIntent(Intent intent) {
        if ("openpay.intent.cancel_action".equals(intent.getAction())) {
            setResult(Activity.RESULT_CANCELED, intent);
            TransitionHelper.backwardTransition(this);
            finish();
        } else {
            startActivity(intent);
            TransitionHelper.forwardTransition(this);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void continueFirstCbuFailureFlow() {
        // Opens bank-account setup with false as its input; the outcome returns through
        // onCbuFailureResult.
        cbuFailureResultLauncher.launch(false);
        TransitionHelper.inToUpTransition(this);
    }

    @Override
    public void continueSecondCbuFailureFlow() {
        // The second failure only informs the user. Its single button reaches onButtonClick with
        // ACCEPTANCE_DIALOG_TAG, which ends the flow in the presenter.
        GenericAlert.Builder builder = new GenericAlert.Builder(GenericAlert.DialogType.WARNING);
        builder.setTitle(R.string.cbuNotSetDialog_title)
                .setContentText(R.string.cbuNotSetDialog_message)
                .addButton(R.string.understood, GenericAlert.ButtonStyle.NORMAL);
        builder.build().show(getSupportFragmentManager(), ACCEPTANCE_DIALOG_TAG);
    }

    @Override
    public void onMessageShown(String message) {
        hideLoading();
        if (message != null) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.main_frame), message, Snackbar.LENGTH_LONG);
            TextView snackText = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            snackText.setMaxLines(3);
            snackbar.show();
        }
    }

    /**
     * Handles sub-flows started with fixed request codes: 1002 from showTermsLogin, 1003 from
     * showBiometricEnable, 1004 from showTermsAndConditions and 1005 from onIntentReceived.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onTermsAccepted();
                } else {
                    presenter.onTermsRejected();
                }
                break;
            // Enrolment is reported whatever the result code, so a cancelled enrolment also
            // reaches onBiometricEnabled.
            case 1003:
                presenter.onBiometricEnabled();
                break;
            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onTermsAndConditionsAccepted();
                } else {
                    presenter.onTermsAndConditionsRejected();
                }
                break;
            // The sub-flow started by onIntentReceived always ends here as cancelled, even on
            // RESULT_OK. OTP results use validateOtpLauncher instead.
            case 1005:
                presenter.onSubFlowCancelled();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the loading popup shows. After-welcome login reopens the welcome
        // screen and closes this one instead of using the default back behaviour.
        if (!loadingPopUp.isShowed()) {
            if (presenter.isLoginAfterWelcome()) {
                startActivity(featureWelcomeNavigation.getValue().getWelcomeIntent(new Bundle(), false).build(this));
                finish();
                TransitionHelper.backwardTransition(this);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onButtonClick(int button, int pagePosition, String dialogTag) {
        // Any button of the acceptance alert ends the second failure flow, and other tags are
        // ignored. A null tag would throw NullPointerException from the String switch.
        switch (dialogTag) {
            case ACCEPTANCE_DIALOG_TAG:
                presenter.onSecondCbuFailureFlowFinished();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The presenter and host come first because layout choice reads them.
        // Views are bound only after a layout is set. configureViews creates loadingPopUp before
        // the listeners or the restored loading state use it. setSpanishLanguage runs before the
        // layout is set.
        initPresenter();

        if (savedInstanceState != null) playStoreUrl = savedInstanceState.getString(KEY_PLAY_STORE);
        this.setSpanishLanguage();
        this.setLoginContentView();
        this.bindViews();
        this.configureViews();
        this.configureListeners();

        ActivityExtensionsKt.setStatusBarColor(this);

        // Shows the loading popup again if it was showing when the state was saved.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_LOADING_VISIBILITY, false)) {
            showLoading();
        }

        // A BIOMETRIC_LOGIN launch skips the form: it shows loading and asks the presenter to
        // refresh the login. Otherwise the email field takes focus with the keyboard open.
        final boolean fromBiometricLogin = getIntent().getBooleanExtra("BIOMETRIC_LOGIN", false);
        if (fromBiometricLogin) {
            showLoading();
            SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(this);
            presenter.refreshLogin();
        } else {
            emailInput.requestFocus();
            SoftKeyboardUtils.INSTANCE.showSoftKeyboard(this, emailInput);
        }

    }

    @Override
    public void onNegative(String tag) {
        // Declining the update ends the process with finish and then System.exit(1). Other tags,
        // such as the session-expired notice, do nothing, and tag must be non-null.
        if (tag.equals(DIALOG_UPDATE_APP)) {
            presenter = null;
            finish();
            System.exit(1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPositive(String tag) {
        // Opens the store at the URL from showUpdateDialog or from restored state, then exits the
        // process the same way onNegative does.
        if (tag.equals(DIALOG_UPDATE_APP)) {
            Intent playStore = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(playStoreUrl));
            startActivity(playStore);
            presenter = null;
            finish();
            System.exit(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on each resume, so returning from any sub-flow records a new screen view.
        analyticsLogger.getValue().logEvent(new ScreenViewEvent("Login", "MaterialAbstractLoginActivity"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // isShowed() is boxed into a Boolean here and read back with getBoolean in onCreate.
        outState.putSerializable(KEY_LOADING_VISIBILITY, loadingPopUp.isShowed());
        outState.putString(KEY_PLAY_STORE, playStoreUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showBiometricEnable() {
        Intent enableBiometricLoginIntent = biometricHardwareNavigation.getValue()
                .getEnableBiometricLoginIntent()
                .build(this);
        startActivityForResult(enableBiometricLoginIntent, 1003);
        TransitionHelper.inToUpTransition(this);
    }

    @Override
    public void onLoginDataRetrieved(MaterialLoginData loginData) {
        // The typed email text is used as the preference key. If its stored value equals
        // "invalid_activation_key", that entry is overwritten with null.
        final String localEmail = PreferencesFacade.getStringFrom(emailInput.getText().toString(), "IxvaZaCommons", getApplicationContext());

        if (localEmail != null && localEmail.length() > 0) {
            if (localEmail.equals("invalid_activation_key")) {
                PreferencesFacade.putStringInContext(emailInput.getText().toString(), null, "IxvaZaCommons", getApplicationContext());
            }
        }
    }

    @Override
    public void showTermsLogin() {
        Intent tcIntent = termsNavigation.getValue()
                .getTermsAndConditionIntent(TermsAndConditionType.Login.INSTANCE)
                .build(this);
        startActivityForResult(tcIntent, 1002);
        TransitionHelper.inToUpTransition(this);
    }

    @Override
    public void onIntentReceived(Intent origin) {
       // The presenter's intent is started as-is with request code 1005.
       startActivityForResult(origin, 1005);
    }

    @Override
    public void showTermsAndConditions() {
        Intent intent = termsAndConditionsNavigation.getValue().getTermsAndConditionsIntent().build(this);
        startActivityForResult(intent, 1004);
        TransitionHelper.inToUpTransition(this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
