/*
 * Shows the account settings screen as a list of option rows built from the logged-in user's data
 * and the app configuration, and runs the actions behind those rows. On creation it shows a
 * loading pop-up and observes the login data. Each emission stores the data and rebuilds every row
 * through initViews, so the builders and click handlers depend on materialLoginData having arrived
 * first. Rows either open another screen, whose results come back through onActivityResult by
 * request code, or call the server directly, as the bill and feedback switches do. Two flows span
 * several methods: the profile image path (permissions, picker, image settings contract, decode,
 * upload) and the password change path (optional biometric check, optional confirmation, reset
 * e-mail). All of them share one loading pop-up that is shown and hidden through main-thread
 * posts.
 */
package app.settings2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ui.theme.TypefaceProvider;

import checkout.ralmeVik.view.RalmeVikActivity;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.BillingInterface;
import com.telvavel.ixvaza.interfaces.SettingsInterface;
import com.telvavel.ixvaza.interfaces.SubsidiaryInterface;
import com.telvavel.ixvaza.interfaces.UsersInterface;
import com.telvavel.ixvaza.model.AccountInfo;
import com.telvavel.ixvaza.model.SubsidiaryImage;
import com.ixvaza.api.LegacyApiCallback;
import com.ixvaza.cashout.automatic.AutomaticCashoutNavigation;
import com.ixvaza.config.GeneralFlavorConstants;
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.core.system.services.ImagePicker;
import com.ixvaza.featureActivationCodePublic.ActivationCodeNavigation;
import com.ixvaza.featureCommissionsWebviewPublic.FeatureCommissionsWebviewNavigation;
import com.ixvaza.featureReaderConfigPublic.ReaderConfigurationNavigation;
import com.ixvaza.featureVoucherConfigPublic.VoucherConfigNavigation;
import com.ixvaza.features.utils.imageSettingsPublic.ImageSettingsNavigation;
import com.ixvaza.features.utils.imageSettingsPublic.model.ImageSettingsResult;
import com.ixvaza.features.utils.permissions.PermissionChainer;
import com.ixvaza.features.utils.permissions.PermissionState;
import com.ixvaza.features.utils.permissions.model.PermissionGroup;
import com.ixvaza.help.hub.HelpNavigation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboarding.biometric.hardware.model.BiometricsContext;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService;
import com.ixvaza.profile.navigation.ProfileNavigation;
import com.ixvaza.security.level.model.BiometricsAuthDialog;
import com.ixvaza.security.level.model.NoBiometricsDialogRes;
import com.ixvaza.security.level.presentation.ContextDispatcher;
import com.ixvaza.security.level.presentation.ContextDispatcherBuilder;
import com.ixvaza.security.level.service.BiometricsResolver;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.viewutils.activity.MaterialDeleteProfileImageActivity;
import com.ixvaza.viewutils.extensions.ActivityExtensionsKt;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.reader.ReaderModel;
import com.model.ixvaza.settings.electronic_bill.model.BillingAccountState;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import app.ui.subsidiary.SettingItem;

import app.result.ResultCallbacks;

import app.bitmap.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config.LogoutButtonType;
import app.config.PasswordWarningType;

import org.parceler.Parcels;

import main.MaterialCommonActivity;

import billing.ChangeStatusRequest;
import billing.SelectableItem;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import settings.electronic_bill.bill_account.BillAccountActivity;
import settings.financing_cost.view.FinancingCostSettingsActivity;
import settings.funds_withdrawal.funds_withdrawal_list.MinoNorActivity;
import settings.payment_terms.payment_terms_list.PaymentTermsListActivity;
import settings.typeAccount.ChooseTypeAccountSettingsActivity;
import settings.view.MaterialSettingsActivity;
import settings.view.SelectSubsidiaryActivity;

import dialogs.MessageDialogFragment;

import app.resources3.ResourceLiveDataKt;

import utils.MigrationExtensionsKt;

import navigation.BackPressListener;

import talneza.OperationLiveDataKt;

import kotlin.Lazy;
import kotlin.Unit;

import app.account3.SubsidiaryService;

/**
 * Implements BackPressListener, so the host's back press reaches onBackPressed and goes through
 * finishSettings. That method refuses to close the screen while the loading pop-up is visible.
 */
public class MaterialSettingsFragment extends Fragment implements BackPressListener {

    private CircleImageView profileImageView;
    private AppCompatTextView nameText;
    private AppCompatTextView emailText;
    private AppCompatTextView descriptionText;
    private LinearLayout optionsContainer;
    private FrameLayout settingsImageButton;
    /**
     * Holds the login data received in onLoginDataLoaded, and may be replaced after the
     * request-code-5 result. It stays null until the first emission, and most row builders and
     * click handlers dereference it without a check.
     */
    private MaterialLoginData materialLoginData;
    /**
     * Holds the reader row created by createReaderItem. updateReaderIcon looks up its child views
     * here, so that method needs the reader row to have been built.
     */
    private View readerOptionView;
    /**
     * Created in bindViews during onCreateView, which runs before onActivityCreated calls show on
     * it.
     */
    private LoadingPopUp loadingPopUp;
    /**
     * Rebuilt from saved state in onCreateView when present, so the same picker state survives
     * recreation between launching the picker and handling its result.
     */
    private ImagePicker imagePicker;
    private final String imagePickerKey = "KEY_IMAGE_PICKER";
    private AppCompatTextView extraUserDetailText;
    /**
     * Holds the voucher type row once it is created. initViews re-adds it after clearing the
     * container, and updateVoucherItem either adds it or updates its label.
     */
    private View typeAccountView;
    private FrameLayout mainFrame;
    /**
     * Assigned only by createBillOption. updateBillSwitch and the bill-account result both touch
     * it, so they rely on the bill row having been built.
     */
    private SwitchCompat billSwitch;
    private View billDivider;
    private final Lazy<ContextDispatcherBuilder> contextDispatcherBuilderLazy = org.koin.java.KoinJavaComponent.inject(ContextDispatcherBuilder.class);
    /**
     * The resolver is created with parameters from biometricsContextProvider when first resolved.
     * That happens in observeViewModel during onCreate, when the fragment is already attached.
     */
    private final Lazy<BiometricsResolver> biometricsResolverLazy = org.koin.java.KoinJavaComponent.inject(BiometricsResolver.class, null, this::biometricsContextProvider);
    private final Lazy<LoginDataService> loginDataServiceLazy = org.koin.java.KoinJavaComponent.inject(LoginDataService.class);
    private final Lazy<AuthService> authServiceLazy = org.koin.java.KoinJavaComponent.inject(AuthService.class);
    private final Lazy<ReaderConfigurationNavigation> readerConfigurationNavigationLazy = org.koin.java.KoinJavaComponent.inject(ReaderConfigurationNavigation.class);
    private final Lazy<ActivationCodeNavigation> activationCodeNavigationLazy = org.koin.java.KoinJavaComponent.inject(ActivationCodeNavigation.class);
    private final Lazy<VoucherConfigNavigation> voucherConfigNavigationLazy = org.koin.java.KoinJavaComponent.inject(VoucherConfigNavigation.class);
    private final Lazy<AppConfiguration> appConfigurationLazy = org.koin.java.KoinJavaComponent.inject(AppConfiguration.class);
    private final Lazy<SubsidiaryService> accountInfoServiceLazy = org.koin.java.KoinJavaComponent.inject(SubsidiaryService.class);
    private final Lazy<AnalyticsLogger> analyticsLoggerLazy = org.koin.java.KoinJavaComponent.inject(AnalyticsLogger.class);
    private final Lazy<FeatureCommissionsWebviewNavigation> commissionsWebviewNavigationLazy =
            org.koin.java.KoinJavaComponent.inject(FeatureCommissionsWebviewNavigation.class);

    /**
     * Resolved eagerly with get at construction, unlike the lazily injected fields, so the Koin
     * graph must already be started when the fragment is instantiated.
     */
    private final ProfileNavigation profileNavigation = org.koin.java.KoinJavaComponent.get(ProfileNavigation.class);
    private final Lazy<HelpNavigation> helpNavigationLazy = org.koin.java.KoinJavaComponent.inject(HelpNavigation.class);

    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the fragment reaches STARTED. Its result continues the password flow in
     * onAuthenticationActivityResult.
     */
    private final ActivityResultLauncher<Intent> settingsActivityLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onAuthenticationActivityResult);

    private final Lazy<ImageSettingsNavigation> imageSettingsNavigationLazy = org.koin.java.KoinJavaComponent.inject(ImageSettingsNavigation.class);


    /**
     * Building this contract calls getValue on the navigation lazy during construction, so
     * ImageSettingsNavigation is resolved eagerly despite being injected lazily. The camera branch
     * of the picker result launches this with the captured file.
     */
    private final ActivityResultLauncher<File> imageFileLauncher = registerForActivityResult(
            imageSettingsNavigationLazy.getValue().getImageSettingsContractForFile(),
            ResultCallbacks.toCallback(this::onImageFileResult)
    );

    /**
     * The gallery branch of the picker result launches this with the chosen image Uri. Both
     * launchers end in uploadProfileImage.
     */
    private final ActivityResultLauncher<Uri> imageUriLauncher = registerForActivityResult(
            imageSettingsNavigationLazy.getValue().getImageSettingsContractForUri(),
            ResultCallbacks.toCallback(this::onImageUriResult)
    );
    private Lazy<AutomaticCashoutNavigation> automaticCashoutNavigationLazy = org.koin.java.KoinJavaComponent.inject(AutomaticCashoutNavigation.class);

    /**
     * The permission chainer receives this launcher through permissionChainerProvider. Permission
     * requests it makes therefore return here, to onPermissionsResult.
     */
    private final ActivityResultLauncher<String[]> permissionRequestLauncher =
            registerForActivityResult(
                    new RequestMultiplePermissions(),
                    this::onPermissionsResult
            );
    /**
     * Resolved with the activity and the permission launcher as parameters. It is first resolved
     * in observeViewModel during onCreate, where requireActivity already succeeds.
     */
    private final transient Lazy<PermissionChainer> permissionChainerLazy =
            org.koin.java.KoinJavaComponent.inject(PermissionChainer.class, null, this::permissionChainerProvider);
    /**
     * Flips the subsidiary's billing account between ACTIVE and INACTIVE on the server as soon as
     * the user toggles the switch. The switch keeps its new position while the request runs.
     */
    private final CompoundButton.OnCheckedChangeListener billingStatusListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            BillingAccountState.AccountStatus newStatus = isChecked
                    ? BillingAccountState.AccountStatus.ACTIVE
                    : BillingAccountState.AccountStatus.INACTIVE;

            showLoading();
            // Captured so the error path can reattach this same listener after reverting the
            // switch.
            CompoundButton.OnCheckedChangeListener listener = this;

            ApiClientModule.getServiceGenerator().createService(BillingInterface.class).changeStatus(new ChangeStatusRequest(newStatus)).enqueue(new LegacyApiCallback<JsonObject>(getResources()) {
                @Override
                public void onExpiredSession(String message) {
                    hideLoading();
                    // Hides the pop-up before expiring the session, so the loading overlay is not
                    // left on screen.
                    expiredSession();
                }

                @Override
                public void onSuccess(JsonObject result) {
                    // Only a successful call updates the cached billing state. That cached state
                    // is what updateBillSwitch and the bill-account screen read later.
                    materialLoginData.getSubsidiary().getBillingAccountState().setAccountStatus(newStatus);
                    hideLoading();
                }

                @Override
                public void onError(String message) {
                    hideLoading();
                    // The listener is detached while the switch is put back. Otherwise setChecked
                    // would fire this listener again and send the opposite status change to the
                    // server.
                    billSwitch.setOnCheckedChangeListener(null);
                    billSwitch.setChecked(!isChecked);
                    billSwitch.setOnCheckedChangeListener(listener);
                }
            });
        }
    };

    public MaterialSettingsFragment() {
    }

    /**
     * Creates the fragment with an empty arguments bundle. Everything the screen shows comes from
     * the injected services, not from arguments.
     */
    public static MaterialSettingsFragment newInstance() {
        Bundle args = new Bundle();
        MaterialSettingsFragment fragment = new MaterialSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The change-password row starts with authentication rather than going straight to the reset,
     * so biometric 2FA applies when it is enabled.
     */
    private void onChangePasswordClick(View v) {
        startAuthentication();
    }

    private void onVoucherConfigClick(View v) {
        openVoucherConfig();
    }

    private void onBillAccountClick(View v) {
        Intent intent = new Intent(getContext(), BillAccountActivity.class);
        // Passes the current billing state to the bill-account screen. Request code 3 makes
        // onActivityResult read the updated state back and refresh the switch.
        intent.putExtra("billing_account_satate", Parcels.wrap(materialLoginData.getSubsidiary().getBillingAccountState()));
        startActivityForResult(intent, 3);
        TransitionHelper.forwardTransition(requireActivity());
    }

    private void onFinancingCostClick(View v) {
        Intent intent = new Intent(getContext(), FinancingCostSettingsActivity.class);
        // Request code 6 has no branch in onActivityResult, so a result from this screen is
        // ignored.
        startActivityForResult(intent, 6);
        TransitionHelper.forwardTransition(requireActivity());
    }

    private void onMinoNorClick(View v) {
        Intent intent = new Intent(getContext(), MinoNorActivity.class);
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, materialLoginData);
        // Started without a result, so changes made on that screen do not flow back into
        // materialLoginData here.
        startActivity(intent);
        TransitionHelper.forwardTransition(requireActivity());
    }

    private void onHelpClick(View v) {
        Intent helpIntent = helpNavigationLazy.getValue().getHelpIntent().build(requireContext());
        startActivity(helpIntent);
    }

    private void onLogoutConfirmed(DialogInterface dialogInterface, int which) {
        // Runs only from the dialog's confirm button. The dialog has no cancel handler, so
        // dismissing it does nothing.
        authServiceLazy.getValue().logout();
    }

    private void onCloseSessionClick(View v) {
        MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(getString(R.string.close_session), getString(R.string.material_close_session_message), getString(R.string.close_session), getString(R.string.cancelar), true, this::onLogoutConfirmed, null);
        messageDialogFragment.show(getChildFragmentManager(), "dialog_close_session");
    }

    private void onPaymentTermsClick(View v) {
        startActivity(new Intent(getContext(), PaymentTermsListActivity.class));
        TransitionHelper.forwardTransition(requireActivity());
    }

    private void onReaderClick(View v) {
        Intent intent = readerConfigurationNavigationLazy.getValue()
                .getReaderSelectionIntent(true)
                .build(requireContext());
        // The selected reader comes back under CODE_CHOOSE_READER, and onActivityResult uses it to
        // refresh the reader row's label and icon.
        startActivityForResult(intent, IxvazaConstants.CODE_CHOOSE_READER);

        TransitionHelper.forwardTransition(requireActivity());
    }

    private void onRalmeVikClick(View v) {
        Intent intent = new Intent(getContext(), RalmeVikActivity.class);
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, materialLoginData);
        // A result with request code 5 replaces materialLoginData wholesale with the object the
        // screen returns.
        intent.putExtra(RalmeVikActivity.ralmeVikConfigExtra, materialLoginData.getSubsidiary().getSettingsRalmeVikConfig());
        startActivityForResult(intent, 5);
        TransitionHelper.forwardTransition(requireActivity());
    }

    private void onSubsidiaryClick(View v) {
        Intent intent = new Intent(getContext(), SelectSubsidiaryActivity.class);
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, materialLoginData);
        // A successful result with request code 2 restarts the whole settings activity, so every
        // row is rebuilt for the newly chosen subsidiary.
        startActivityForResult(intent, 2);
        TransitionHelper.forwardTransition(requireActivity());
    }

    private void onCommissionsClick(View v) {
        Intent intent = commissionsWebviewNavigationLazy.getValue()
                .getCommissionsWebviewIntent()
                .build(requireContext());
        startActivity(intent);
        TransitionHelper.forwardTransition(requireActivity());
    }

    private void hideLoadingPopUp() {
        loadingPopUp.hide();
    }

    private void onImageButtonClick(View v) {
        // A tap on the image button starts the permission chain first. The picker opens only after
        // the chainer reports HasPermissions, through onPermissionState.
        requestPermissions();
    }

    /**
     * Supplies the Koin parameters for BiometricsResolver: a ContextDispatcher bound to this
     * fragment, built when the resolver lazy is first resolved.
     */
    private org.koin.core.parameter.ParametersHolder biometricsContextProvider() {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(createContextDispatcher());
    }

    private void onAuthenticationActivityResult(ActivityResult activityResult) {
        // Any result other than RESULT_OK, such as the user backing out of the authentication
        // screen, ends the flow without changing the password.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            startPasswordChange();
        }
    }

    /**
     * Asks the server to start a password reset for the logged-in user's e-mail. On success it
     * tells the user through showPasswordChangeResult.
     */
    private void resetPassword2() {
        showLoading();

        ApiClientModule.getServiceGenerator().createService(UsersInterface.class).resetPassword(materialLoginData.getUser().getEmail()).enqueue(new LegacyApiCallback<JsonObject>(getResources()) {
            @Override
            public void onError(String message) {
                hideLoading();

                // The Snackbar's text view is looked up by the Material library id so the line
                // limit can be raised to 3, keeping longer server messages readable.
                Snackbar snackbar = Snackbar.make(mainFrame, message, Snackbar.LENGTH_LONG);
                TextView snackbarTextView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
                snackbarTextView.setMaxLines(3);
                snackbar.show();
            }

            @Override
            public void onExpiredSession(String message) {
                expiredSession();
            }

            @Override
            public void onSuccess(JsonObject result) {
                hideLoading();
                showPasswordChangeResult();
            }
        });
    }


    /**
     * Adapts the image settings result for the file launcher. Both image launchers converge on
     * uploadProfileImage.
     */
    private Unit onImageFileResult(ImageSettingsResult fileResult) {
        uploadProfileImage(fileResult);
        return null;
    }

    private void updateBillSwitch(BillingAccountState state) {
        // The switch and its divider appear only when the billing account is linked. Example: a
        // linked ACTIVE state shows both with the switch on, while an unlinked state hides both
        // and leaves the switch as it was.
        billSwitch.setVisibility(state.isLinked() ? View.VISIBLE : View.GONE);
        billDivider.setVisibility(state.isLinked() ? View.VISIBLE : View.GONE);
        if (state.isLinked()) {
            // The listener is detached while the switch is synced to the stored status, so that
            // setChecked does not send a status change to the server.
            billSwitch.setOnCheckedChangeListener(null);
            billSwitch.setChecked(state.getAccountStatus() == BillingAccountState.AccountStatus.ACTIVE);
            billSwitch.setOnCheckedChangeListener(billingStatusListener);
        }
    }

    private Unit onImageUriResult(ImageSettingsResult imagePathResult) {
        uploadProfileImage(imagePathResult);
        return null;
    }

    private void startPasswordChange() {
        // Configuration decides between confirming first and sending the reset request
        // immediately. Confirming leads to onResetPasswordClick, which ends in resetPassword2, and
        // cancelling does nothing.
        if (appConfigurationLazy.getValue().getSettingsConfiguration().getChangePassword().getAskConfirmationToChangePassword()) {
            new GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
                    .setTitle(getString(R.string.want_to_update_password))
                    .setContentText(R.string.want_to_update_password_description)
                    .setCancellable(true)
                    .addButton(
                            getString(R.string.want_to_update_password_confirmation_text),
                            GenericAlertDialog.ButtonStyle.NORMAL,
                            this::onResetPasswordClick
                    )
                    .addButton(getString(R.string.Cancelar), GenericAlertDialog.ButtonStyle.DISMISS, MaterialSettingsFragment::onCancelClick)
                    .build(requireContext())
                    .show();
        } else {
            resetPassword2();
        }

    }

    /**
     * Gives the chainer the host activity and this fragment's permission launcher as its Koin
     * parameters.
     */
    private org.koin.core.parameter.ParametersHolder permissionChainerProvider() {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(requireActivity(), permissionRequestLauncher);
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        // Tells the chainer that a request finished by passing true, without inspecting the grant
        // map. The chainer's state LiveData then reports the outcome through onPermissionState.
        permissionChainerLazy.getValue().onPermissionResult(true);
    }

    private void startAuthentication() {
        // With biometric 2FA enabled, the resolver's answer arrives asynchronously through the
        // LiveData observed in observeViewModel, handled by onAuthenticated or
        // onAuthenticationIntent. Without 2FA, the password step starts at once.
        boolean shouldUseBiometrics =
                appConfigurationLazy.getValue().getBiometric2FAConfig().isEnabled();

        if (shouldUseBiometrics) {
            biometricsResolverLazy.getValue().auth();
        } else {
            startPasswordChange();
        }

    }

    /**
     * Runs for each login data emission. Because initViews clears the options container first,
     * repeated emissions rebuild the rows instead of duplicating them.
     */
    private void onLoginDataLoaded(MaterialLoginData materialLoginData) {
        this.materialLoginData = materialLoginData;
        loadingPopUp.hide();
        initViews();
    }

    private void openVoucherConfig() {
        Intent voucherConfigIntent = voucherConfigNavigationLazy.getValue().getVoucherConfigIntent()
                .build(requireContext());
        startActivity(voucherConfigIntent);
    }

    private void onAccountInfoLoaded(AccountInfo accountInfo) {
        // The voucher row is added only when the configuration enables voucher settings. This can
        // arrive before or after the login data, and initViews re-adds the row after it clears the
        // container.
        if (appConfigurationLazy.getValue().getHasVoucherConfiguration()) {
            updateVoucherItem(accountInfo.getVoucherType());
        }
    }

    /**
     * Requests removal of the commerce image. On success onProfileImageCleared puts back the
     * default placeholder, and on error a toast shows the server message.
     */
    private void deleteProfileImage() {
        startLoading();
        ApiClientModule.getServiceGenerator().createService(SubsidiaryInterface.class).deleteImageCommerce(true).enqueue(new LegacyApiCallback<JsonObject>(getResources()) {
            @Override
            public void onError(String message) {
                hideLoading();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onExpiredSession(String message) {
                expiredSession();
            }

            @Override
            public void onSuccess(JsonObject result) {
                onProfileImageCleared();
            }
        });
    }

    /**
     * Callback for the dialog's accept button. It does nothing beyond letting the dialog close.
     */
    private static Unit onAcceptClick() {
        return Unit.INSTANCE;
    }

    private View createMyProfileItem() {
        return new SettingItem.SettingItemBuilder(this, getString(R.string.my_profile))
                .setDescription(getString(R.string.my_profile_description))
                .setDescriptionColor(R.color.z_gray_ligth)
                .setIcon(R.drawable.icn_account_type)
                .setOnClickListener(this::onProfileClick)
                .setChevronColor(R.color.settings_chevron_color)
                .setShowChevron(true)
                .build()
                .createView();
    }

    private void onCheckEmailClick(View v) {
        openEmailApp();
    }

    private String getAccountTypeLabel() {
        // Maps the subsidiary account type to its label. OCCASIONAL and COMPANY have their own
        // strings, and any other type falls to the professional label.
        switch (this.materialLoginData.getSubsidiary().getSubsidiaryAccountType()) {
            case OCCASIONAL:
                return getResources().getString(R.string.occasional_account);
            case COMPANY:
                return getResources().getString(R.string.company_account);
            default:
                return getResources().getString(R.string.professional_account);
        }
    }

    /**
     * Only a true result continues. The call is moved to the UI thread because startPasswordChange
     * builds dialogs and views, and the resolver may report from another thread.
     */
    private Unit onAuthenticated(Boolean isAuthenticated) {
        if (isAuthenticated) {
            requireActivity().runOnUiThread(this::startPasswordChange);
        }

        return Unit.INSTANCE;
    }

    private View createAccountTypeItem() {
        return new SettingItem.SettingItemBuilder(this, getString(R.string.tipo_de_cuenta))
                .setDescription(getAccountTypeLabel())
                .setDescriptionColor(R.color.z_gray_ligth)
                .setIcon(R.drawable.icn_account_type)
                .setOnClickListener(this::onTypeAccountClick)
                .setChevronColor(R.color.settings_chevron_color)
                .setShowChevron(true)
                .build()
                .createView();
    }

    /**
     * Used when the resolver needs an activity to authenticate. Launching through
     * settingsActivityLauncher routes the outcome to onAuthenticationActivityResult.
     */
    private Unit onAuthenticationIntent(Intent authenticationIntent) {
        settingsActivityLauncher.launch(authenticationIntent);
        return Unit.INSTANCE;
    }

    private View createReadersItem() {
        return new SettingItem.SettingItemBuilder(this, getString(R.string.activate_my_readers, getString(R.string.my_readers)))
                .setDescription(getString(R.string.generate_code_for_readers))
                .setIcon(R.drawable.ic_reader)
                .setOnClickListener(this::onActivationCodeClick)
                .setChevronColor(R.color.settings_chevron_color)
                .setShowChevron(true)
                .build()
                .createView();
    }

    /**
     * Only the HasPermissions state moves on to checking which sources were granted. Any other
     * state leaves the picker closed.
     */
    private void onPermissionState(PermissionState permissionState) {
        if (permissionState instanceof PermissionState.HasPermissions) {
            requestImagePermissions();
        }
    }

    /**
     * Builds the automatic cashout row, whose click opens the cashout screen through the injected
     * navigation. The title and description are fixed strings rather than resources.
     */
    private View createAutomaticCashoutItem() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = automaticCashoutNavigationLazy.getValue()
                        .automaticCashoutIntent(false)
                        .build(getContext());
                startActivity(intent);
                TransitionHelper.forwardTransition(getActivity());
            }
        };
        return new SettingItem.SettingItemBuilder(this, "Retiro Autom\u00e1tico")
                .setDescription("Recib\u00ed el dinero de tus ventas en tu CBU")
                .setDescriptionColor(R.color.z_gray_ligth)
                .setIcon(R.drawable.plazos)
                .setOnClickListener(onClickListener)
                .setChevronColor(R.color.settings_chevron_color)
                .setShowChevron(true)
                .build()
                .createView();
    }

    private void showLoadingPopUp() {
        loadingPopUp.show();
    }

    /**
     * Has no description or chevron and uses the password colour for both icon and title. This row
     * is added only when the configuration places the change-password action in the view.
     */
    private View createChangePasswordItem() {
        return new SettingItem.SettingItemBuilder(this, getString(R.string.Cambiar_contrasena))
                .setIcon(R.drawable.z_menu_icn_change_password)
                .setIconColor(R.color.settings_password_color)
                .setTitleColor(R.color.settings_password_color)
                .setOnClickListener(this::onChangePasswordClick)
                .setShowChevron(false)
                .build()
                .createView();
    }

    private View createVoucherTypeItem(SelectableItem voucherType) {
        return new SettingItem.SettingItemBuilder(this, getString(R.string.settings_voucher_type))
                .setDescription(voucherType.getLabel())
                .setDescriptionColor(R.color.z_gray_ligth)
                .setIcon(R.drawable.ic_commissions_icon)
                .setIconColor(R.color.setting_item_icon)
                .setChevronColor(R.color.settings_chevron_color)
                .setOnClickListener(this::onVoucherConfigClick)
                .setShowChevron(true)
                .build()
                .createView();
    }

    /**
     * Creates the dispatcher the biometric resolver uses, with this fragment as its context and
     * the dialog resources for devices with and without biometrics.
     */
    private ContextDispatcher createContextDispatcher() {
        return contextDispatcherBuilderLazy.getValue().create(
                new BiometricsContext(this, null),
                new NoBiometricsDialogRes(),
                new BiometricsAuthDialog()
        );
    }

    private void startLoading() {
        showLoading();
    }

    private void expiredSession() {
        authServiceLazy.getValue().expireSession();
    }

    /**
     * Inflates a generic switch row and sets its title, icon, initial state and listener. The
     * listener is attached after setChecked, so the initial value does not trigger it.
     */
    private View createSwitchOption(
            String title,
            String subtitle,
            Drawable icon,
            boolean currentValue,
            CompoundButton.OnCheckedChangeListener valueChangeListener
    ) {
        // Inflates with a null parent, so the layout's root parameters are not applied until the
        // row is added to a container.
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View optionView = layoutInflater.inflate(R.layout.setting_option_switch_item, null);

        Typeface bold = TypefaceProvider.getTypeface(getActivity(), 1);
        TextView nameView =
                (TextView) optionView.findViewById(R.id.optionSettingName);

        SwitchCompat optionSwitch =
                (SwitchCompat) optionView.findViewById(R.id.optionSwitch);
        optionSwitch.setChecked(currentValue);
        optionSwitch.setOnCheckedChangeListener(valueChangeListener);

        nameView.setTypeface(bold);
        nameView.setText(title);
        ((ImageView) optionView.findViewById(R.id.icon)).setImageDrawable(icon);

        return optionView;
    }

    /**
     * Puts the default commerce icon back in the avatar after the server confirms deletion, then
     * hides the loading pop-up.
     */
    private void onProfileImageCleared() {
        this.materialLoginData.getUser().setPushToken(null);
        this.profileImageView.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.icn_comercio_default, null));
        this.hideLoading();
    }

    private View createBillOption() {
        // Inflated against optionsContainer without attaching, so layout parameters apply and
        // initViews can add the view itself.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.setting_option_bill, optionsContainer, false);
        view.setOnClickListener(this::onBillAccountClick);

        // The whole row opens the bill-account screen, while the embedded switch changes the
        // status directly.
        BillingAccountState state = materialLoginData.getSubsidiary().getBillingAccountState();

        billSwitch = (SwitchCompat) view.findViewById(R.id.switchCompat);
        billDivider = view.findViewById(R.id.switch_divider);
        updateBillSwitch(state);

        // Attaches the listener here as well, because updateBillSwitch only attaches it when the
        // account is linked.
        billSwitch.setOnCheckedChangeListener(billingStatusListener);

        return view;
    }

    /**
     * Decodes the edited image from its saved path and file name with Picasso, shows it in the
     * avatar at once, then uploads it. The loading pop-up stays up from here until the upload
     * finishes or the decode fails.
     */
    private void uploadProfileImage(ImageSettingsResult imageSettingsResult) {

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                profileImageView.setImageBitmap(
                        bitmap
                );
                // The preview is already replaced before the upload. If the upload fails,
                // uploadBitmap puts back the default image.
                uploadBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                hideLoading();
                Toast.makeText(getContext(), getString(R.string.error_inesperado), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        showLoading();
        Picasso.get()
                .load(new File(imageSettingsResult.getBitmapPath(), imageSettingsResult.getBitmapFileName()))
                .into(target);
        // Picasso keeps a Target only weakly, so storing it as the view's tag holds a strong
        // reference until the decode callback runs.
        profileImageView.setTag(target);
    }

    private View createFeedbackOption() {
        Drawable icon = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.menu_icn_feedback_white, null);
        // The drawable is mutated before tinting so the tint does not change other users of the
        // same drawable resource.
        icon.mutate();
        BitmapUtils.tintDrawable(icon, androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.z_black, null));
        return createSwitchOption(
                "Habilitar comentarios",
                null,
                icon,
                materialLoginData.getUser().getFeedbackSettings().isEnabled(),
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        showLoading();
                        // Picks the enable or disable endpoint from the new switch state. The
                        // switch stays in its new position while the request is in flight.
                        Call<ResponseBody> call = isChecked ?
                                ApiClientModule.getServiceGenerator().createService(SettingsInterface.class).setFeedbackEnabled() :
                                ApiClientModule.getServiceGenerator().createService(SettingsInterface.class).setFeedbackDisabled();
                        Log.e("isAdded", String.valueOf(isAdded()));
                        CompoundButton.OnCheckedChangeListener listener = this;
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // On a network failure the switch goes back to its previous state
                                // with its listener detached, so the revert does not send another
                                // request.
                                buttonView.setOnCheckedChangeListener(null);
                                buttonView.setChecked(!isChecked);
                                buttonView.setOnCheckedChangeListener(listener);
                                hideLoading();
                            }

                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // A non-2xx response is treated like a failure and reverts the
                                // switch. Only a successful response updates the cached feedback
                                // setting.
                                if (!response.isSuccessful()) {
                                    buttonView.setOnCheckedChangeListener(null);
                                    buttonView.setChecked(!isChecked);
                                    buttonView.setOnCheckedChangeListener(listener);
                                } else {
                                    materialLoginData.getUser().getFeedbackSettings().setEnabled(isChecked);
                                }
                                hideLoading();
                            }
                        });
                    }
                }
        );
    }

    private void showPasswordChangeResult() {
        // The configured warning type chooses a blocking dialog or a Snackbar. Any type other than
        // Dialog gets the Snackbar, whose action opens the e-mail app.
        if (appConfigurationLazy.getValue().getSettingsConfiguration().getChangePassword().getAfterChangedPasswordWarningType() == PasswordWarningType.Dialog) {
            new GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
                    .setTitle(R.string.Cambiar_contrasena)
                    .setContentText(R.string.password_change_email_sent)
                    .addButton(
                            R.string.Aceptar,
                            GenericAlertDialog.ButtonStyle.NORMAL,
                            MaterialSettingsFragment::onAcceptClick
                    )
                    .setCancellable(true)
                    .build(requireContext())
                    .show();
        } else {
            Snackbar snackbar = Snackbar.make(
                    mainFrame,
                    R.string.password_change_email_sent,
                    Snackbar.LENGTH_LONG
            );
            snackbar.setAction(R.string.check_email_action, this::onCheckEmailClick);
            snackbar.setActionTextColor(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.z_white, null));
            snackbar.show();
        }
    }

    private View createFinancingCostItem() {
        return new SettingItem.SettingItemBuilder(this, getString(R.string.financing_cost))
                .setDescription(getString(R.string.financing_cost_menu_description))
                .setDescriptionColor(R.color.z_gray_ligth)
                .setIcon(R.drawable.cambio)
                .setOnClickListener(this::onFinancingCostClick)
                .setChevronColor(R.color.settings_chevron_color)
                .setShowChevron(true)
                .build()
                .createView();
    }

    private View createMinoNorItem() {
        return new SettingItem.SettingItemBuilder(this, getString(R.string.retiro_de_fondos))
                .setDescription(getString(R.string.retiro_de_fondos_descripcion))
                .setDescriptionColor(R.color.z_gray_ligth)
                .setIcon(R.drawable.cuenta_deposito)
                .setOnClickListener(this::onMinoNorClick)
                .setChevronColor(R.color.settings_chevron_color)
                .setShowChevron(true)
                .build()
                .createView();
    }

    /**
     * Offers a delete-image entry alongside the picker sources only when the user has a non-empty
     * profile image URL. The delete choice returns under request code 1 with the delete_image
     * extra.
     */
    private void launchImagePicker(ArrayList<ImagePicker.ImageSource> sources) {
        List<Intent> extras = new ArrayList<>();
        if (materialLoginData.getUser().profileImageUrl() != null && !materialLoginData.getUser().profileImageUrl().isEmpty()) {
            extras.add(new Intent(getActivity(), MaterialDeleteProfileImageActivity.class));
        }
        Intent imageIntent = imagePicker.getPickImageIntent(
                extras,
                getContext(),
                sources
        );
        // When the picker has no intent to offer, nothing is launched and the tap ends quietly.
        if (imageIntent != null) {
            startActivityForResult(imageIntent, 1);
        }
    }

    private View createHelpItem() {
        return new SettingItem.SettingItemBuilder(this, getString(R.string.menu_help))
                .setDescription("")
                .setIcon(R.drawable.ic_ayuda)
                .setOnClickListener(this::onHelpClick)
                .setChevronColor(R.color.settings_chevron_color)
                .setShowChevron(true)
                .build()
                .createView();
    }

    /**
     * Collects the image sources whose permissions are granted. From Android 13 (TIRAMISU) gallery
     * access is checked against READ_MEDIA_IMAGES, and earlier against READ_EXTERNAL_STORAGE.
     */
    private void requestImagePermissions() {
        ArrayList<ImagePicker.ImageSource> sources = new ArrayList<>();

        // Check gallery permission

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED) {
                sources.add(ImagePicker.ImageSource.GALLERY);
            }
        } else {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                sources.add(ImagePicker.ImageSource.GALLERY);
            }
        }

        // Check camera permission
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            sources.add(ImagePicker.ImageSource.CAMERA);
        }

        // Example: camera granted but gallery denied gives sources [CAMERA], so the picker opens
        // with the camera only. With neither granted, nothing opens.
        if (sources.size() > 0) {
            launchImagePicker(sources);
        }
    }

    private View createCloseSessionItem() {
        return new SettingItem.SettingItemBuilder(this, getString(R.string.menu_close_session))
                .setIcon(R.drawable.z_menu_icn_signout)
                .setIconColor(R.color.setting_item_icon)
                .setOnClickListener(this::onCloseSessionClick)
                .setShowChevron(false)
                .build()
                .createView();
    }

    /**
     * Asks for gallery and then camera permissions in one chain. The outcome arrives through the
     * chainer's state LiveData observed in observeViewModel.
     */
    private void requestPermissions() {
        permissionChainerLazy.getValue()
                .chain(PermissionGroup.Gallery.INSTANCE)
                .chain(PermissionGroup.Camera.INSTANCE)
                .requestPermissions();
    }

    private View createPaymentTermsItem() {
        return new SettingItem.SettingItemBuilder(this, getString(R.string.payment_terms))
                .setDescription(getString(R.string.payment_terms_description))
                .setDescriptionColor(R.color.z_gray_ligth)
                .setIcon(R.drawable.plazos)
                .setOnClickListener(this::onPaymentTermsClick)
                .setChevronColor(R.color.settings_chevron_color)
                .setShowChevron(true)
                .build()
                .createView();
    }

    /**
     * Writes the bitmap to a file and wraps it as a multipart form part named profileImage for the
     * upload call.
     */
    protected static MultipartBody.Part createProfileImagePart(Bitmap bitmap, Context context) {
        File imageFile = BitmapUtils.saveImage(context, bitmap);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        return MultipartBody.Part.createFormData("profileImage", "profileImage", imageBody);
    }

    private void updateReaderModel() {
        // Without login data the reader defaults to NotSet, which updateReaderIcon shows as the
        // audio reader.
        updateReaderIcon(materialLoginData != null ? materialLoginData.getUser().getReaderModel() : ReaderModel.NotSet);
    }

    /**
     * NotSet is shown as Drd50, the audio reader. Every other model is labelled bluetooth;
     * QposMini reuses the Bluepad icon, and unlisted models get the gardazo icon.
     */
    private void updateReaderIcon(ReaderModel readerModel) {
        ReaderModel model;
        if (readerModel != ReaderModel.NotSet) {
            model = readerModel;
        } else {
            model = ReaderModel.Drd50;
        }
        // These lookups go through readerOptionView, so this method works only after
        // createReaderItem has built the reader row.
        TextView settingChoice =
                (TextView) readerOptionView.findViewById(R.id.settingChoice);
        ImageView settingIcon =
                (ImageView) readerOptionView.findViewById(R.id.settingIcon);
        switch (model) {
            case Drd50: {
                settingChoice.setText(getString(R.string.audio).toUpperCase());
                settingIcon.setImageResource(R.drawable.icn_reader_drd_50);
                break;
            }
            case Bluepad: {
                settingChoice.setText(getString(R.string.bluetooth).toUpperCase());
                settingIcon.setImageResource(R.drawable.icn_reader_bluepad);
                break;
            }
            case GardazoQposMini:
                settingChoice.setText(getString(R.string.bluetooth).toUpperCase());
                settingIcon.setImageResource(R.drawable.icn_reader_bluepad);
                break;
            case GardazoMagicPos:
                settingChoice.setText(getString(R.string.bluetooth).toUpperCase());
                settingIcon.setImageResource(R.drawable.magicpos_26);
                break;
            default: {
                settingChoice.setText(getString(R.string.bluetooth).toUpperCase());
                settingIcon.setImageResource(R.drawable.icn_gardazo);
            }
        }
    }

    private View createRalmeVikItem() {
        return new SettingItem.SettingItemBuilder(this, getString(R.string.my_qr_code))
                .setDescription(getString(R.string.my_qr_code_description))
                .setDescriptionColor(R.color.z_gray_ligth)
                .setIcon(R.drawable.qr_icon_black)
                .setOnClickListener(this::onRalmeVikClick)
                .setChevronColor(R.color.settings_chevron_color)
                .setShowChevron(true)
                .build()
                .createView();
    }

    /**
     * Both biometric observers and the permission state observer are bound to the fragment's own
     * lifecycle in onCreate, not the view lifecycle. They therefore stay active across view
     * recreation.
     */
    private void observeViewModel() {
        biometricsResolverLazy.getValue().getAuthenticated().observeAsEvent(
                this,
                this::onAuthenticated
        );

        biometricsResolverLazy.getValue().getAuthenticationIntent().observeAsEvent(
                this,
                this::onAuthenticationIntent
        );

        permissionChainerLazy.getValue().getState().observe(
                this,
                this::onPermissionState
        );
    }

    private View createSubsidiaryItem() {
        return new SettingItem.SettingItemBuilder(this, getString(R.string.Sucursal))
                .setDescription(materialLoginData.getSubsidiary().getIdentificationName())
                .setDescriptionColor(R.color.z_gray_ligth)
                .setIcon(R.drawable.sucursal)
                .setOnClickListener(this::onSubsidiaryClick)
                .setChevronColor(R.color.settings_chevron_color)
                .setShowChevron(true)
                .build()
                .createView();
    }

    private void loadProfileImage() {
        // When the user has no profile image, no request is made and the avatar keeps whatever the
        // layout defines. Otherwise the placeholder shows until the image loads.
        if (materialLoginData.getUser().hasProfileImage()) {
            Picasso.get()
                    .load(materialLoginData.getUser().profileImageUrl())
                    .noFade()
                    .placeholder(this.getResources().getDrawable(R.drawable.icn_comercio_default))
                    .into(profileImageView);
        }
    }

    private View createCommissionsItem() {
        return new SettingItem.SettingItemBuilder(this, getString(R.string.settings_comission_title))
                .setDescription(getString(R.string.settings_comission_description))
                .setDescriptionColor(R.color.z_gray_ligth)
                .setIcon(R.drawable.ic_commissions_icon)
                .setOnClickListener(this::onCommissionsClick)
                .setChevronColor(R.color.settings_chevron_color)
                .setShowChevron(true)
                .build()
                .createView();
    }

    private void createLoadingPopUp() {
        // The pop-up is attached to the activity's main_frame, or to fragmentContainer when the
        // activity has no main_frame.
        FrameLayout root = requireActivity().findViewById(R.id.main_frame);
        if (root == null) {
            root = requireActivity().findViewById(R.id.fragmentContainer);
        }
        this.loadingPopUp = new LoadingPopUp(getLayoutInflater(), root);
    }

    private void openEmailApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_EMAIL);
        // NEW_TASK opens the e-mail app in its own task. When no app handles the e-mail category,
        // the exception is printed and the tap does nothing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An empty voucher type adds nothing and leaves an existing item's label as it is. The item is
     * created once per options container; later calls only update its label.
     */
    private void updateVoucherItem(SelectableItem voucherType) {
        if (voucherType.isTypeEmpty()) {
            return;
        }
        // The row is rebuilt when it does not exist or sits outside the current container.
        // Otherwise only its label changes.
        if (typeAccountView == null || typeAccountView.getParent() != optionsContainer) {
            typeAccountView = createVoucherTypeItem(voucherType);
            optionsContainer.addView(typeAccountView);
        } else {
            ((TextView) typeAccountView
                    .findViewById(R.id.settingChoice))
                    .setText(voucherType.getLabel());
        }
    }

    private boolean hasReaderOption() {
        // The reader row shows only when reader settings are enabled and the user actually has a
        // choice. Example: two available readers gives true, while one reader without a financed
        // reader gives false.
        int readers = appConfigurationLazy.getValue().getAvailableReaders().size();
        return (readers > 1 || isFinancedReader()) && appConfigurationLazy.getValue().getReaderSettingsEnabled();
    }

    private boolean isFinancedReader() {
        return materialLoginData.getSubsidiary().getFinancedReaderConfig().isEnabled();
    }

    private Unit onResetPasswordClick() {
        resetPassword2();
        return Unit.INSTANCE;
    }

    private void finishSettings() {
        // While the loading pop-up is visible, back and home are ignored, so a pending request
        // cannot be left without a screen to report to.
        if (!loadingPopUp.isShowed()) {
            Intent resultIntent = new Intent();
            // Returns the possibly updated login data to the caller under KEY_MATERIAL_LOGIN_DATA
            // with RESULT_OK.
            resultIntent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, materialLoginData);
            requireActivity().setResult(Activity.RESULT_OK, resultIntent);
            requireActivity().finish();
            TransitionHelper.outToDownTransition(requireActivity());
        }
    }

    private static Unit onCancelClick() {
        return Unit.INSTANCE;
    }

    private void onProfileClick(View view) {
        Intent intent = profileNavigation.getProfileInformationContract().build(requireContext());
        startActivity(intent);
    }

    private void onTypeAccountClick(View v) {
        Intent intent = new Intent(getContext(), ChooseTypeAccountSettingsActivity.class);
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, materialLoginData);
        // Request code 4 has no branch in onActivityResult, so the account type row keeps its old
        // label until the rows are rebuilt.
        startActivityForResult(intent, 4);
        TransitionHelper.forwardTransition(requireActivity());
    }

    private void onActivationCodeClick(View view) {
        Intent intent = activationCodeNavigationLazy.getValue().getActivationCodeIntent()
                .build(requireContext());
        startActivity(intent);
    }

    /**
     * Caches the layout's views and creates the loading pop-up. It must run before initViews or
     * any show or hide call, and onCreateView calls it.
     */
    public void bindViews(View view) {
        this.mainFrame = view.findViewById(R.id.main_frame);
        this.profileImageView = view.findViewById(R.id.profileImage);
        this.settingsImageButton = view.findViewById(R.id.settings_image_button);
        this.nameText = view.findViewById(R.id.settings_name);
        this.emailText = view.findViewById(R.id.settings_email);
        this.descriptionText = view.findViewById(R.id.settings_description);
        this.optionsContainer = view.findViewById(R.id.settings_options);
        this.extraUserDetailText = view.findViewById(R.id.extraUserDetail);
        this.createLoadingPopUp();
    }

    /**
     * Called from the upload success callback with the server's image record, then hides the
     * loading pop-up.
     */
    protected void onProfileImageUploaded(SubsidiaryImage subsidiaryUrl) {
        this.materialLoginData.getUser().setPushToken(subsidiaryUrl.getUrl());
        this.hideLoading();
    }

    /**
     * Fills the header and rebuilds every option row from materialLoginData and the configuration.
     * The row order follows the order of the addView calls below.
     */
    public void initViews() {
        Typeface bold = TypefaceProvider.getTypeface(this.requireActivity(), 1);
        Typeface semiBold = TypefaceProvider.getTypeface(this.requireActivity(), 4);
        this.nameText.setTypeface(semiBold);
        this.emailText.setTypeface(bold);
        this.descriptionText.setTypeface(bold);
        this.extraUserDetailText.setTypeface(bold);
        this.nameText.setText(this.materialLoginData.getSubsidiary().getCommerce().getName());
        this.emailText.setText(this.materialLoginData.getUser().getEmail());
        // The MID line appears only when the subsidiary has a non-empty MID. Otherwise the view
        // keeps the visibility it already had.
        if (this.materialLoginData.getSubsidiary().getMid() != null && !this.materialLoginData.getSubsidiary().getMid().isEmpty()) {
            this.extraUserDetailText.setText("MID " + this.materialLoginData.getSubsidiary().getMid());
            this.extraUserDetailText.setVisibility(View.VISIBLE);
        }
        this.loadProfileImage();
        settingsImageButton.setOnClickListener(this::onImageButtonClick);
        // Clearing first makes repeated calls rebuild the list rather than append duplicate rows.
        optionsContainer.removeAllViews();
        if (appConfigurationLazy.getValue().getSettingsConfiguration().getHasProfileInformation()) {
            optionsContainer.addView(createMyProfileItem());
        }
        if (this.materialLoginData.getUser().getHasMultipleSubsidiaries()) {
            optionsContainer.addView(createSubsidiaryItem());
        }
        if (hasReaderOption()) {
            optionsContainer.addView(createReaderItem());
        }
        if (appConfigurationLazy.getValue().getSettingsConfiguration().getEnableActivationCode()) {
            optionsContainer.addView(createReadersItem());
        }
        if (GeneralFlavorConstants.SETTINGS_SET_FEEDBACK_PERMISSION && !this.materialLoginData.getUser().isRestrictedUser()) {
            optionsContainer.addView(createFeedbackOption());
        }
        if (appConfigurationLazy.getValue().getSettingsConfiguration().isBillingAvailable() && !this.materialLoginData.getUser().isRestrictedUser()) {
            optionsContainer.addView(createBillOption());
        }
        // Payment terms, account type and financing cost are added for every user. The other rows
        // depend on configuration or account data.
        optionsContainer.addView(createPaymentTermsItem());
        if (this.materialLoginData.getSubsidiary().getWithdrawalData() != null) {
            optionsContainer.addView(createMinoNorItem());
        }
        optionsContainer.addView(this.createAccountTypeItem());
        optionsContainer.addView(createFinancingCostItem());
        if (this.materialLoginData.getUser().isAutomaticCashoutEnabled() && appConfigurationLazy.getValue().getSettingsConfiguration().getHasAutomaticCashOut()) {
            optionsContainer.addView(createAutomaticCashoutItem());
        }
        if (this.materialLoginData.getSubsidiary().getHasSettingsRalmeVikConfig()
                && !appConfigurationLazy.getValue().getHasStaticQrCode()) {
            optionsContainer.addView(createRalmeVikItem());
        }

        if (appConfigurationLazy.getValue().getHelpSettings().hasAnyOption()) {
            optionsContainer.addView(createHelpItem());
        }
        if (this.materialLoginData.getSubsidiary().hasCommissions()) {
            optionsContainer.addView(createCommissionsItem());
        }
        // The change-password row is shown in the view only for the InView button type. The
        // OptionsMenu type is handled in onCreateOptionsMenu instead.
        if (appConfigurationLazy.getValue().getSettingsConfiguration().getChangePassword().getCanChangePassword() &&
                appConfigurationLazy.getValue().getSettingsConfiguration().getChangePassword().getChangePasswordButtonType() == LogoutButtonType.InView) {
            optionsContainer.addView(createChangePasswordItem());
        }
        if (appConfigurationLazy.getValue().getWalletConfiguration().isLogoutEnabled() ||
                appConfigurationLazy.getValue().getSettingsConfiguration().getLogoutButtonType() == LogoutButtonType.InView) {
            optionsContainer.addView(createCloseSessionItem());
        }
        // removeAllViews detached the voucher row created by updateVoucherItem. It is re-added
        // here so a rebuild after the account info arrived does not lose it.
        if (typeAccountView != null && typeAccountView.getParent() == null) {
            optionsContainer.addView(typeAccountView);
        }
    }

    /**
     * Uploads the bitmap as a multipart part. On success it records the returned image; on error
     * it puts back the default avatar and shows the server message.
     */
    void uploadBitmap(Bitmap bitmap) {
        ApiClientModule.getServiceGenerator().createService(SubsidiaryInterface.class).saveImageCommerce(createProfileImagePart(bitmap, getContext())).enqueue(new LegacyApiCallback<SubsidiaryImage>(requireContext().getResources()) {
            @Override
            public void onSuccess(SubsidiaryImage result) {
                onProfileImageUploaded(result);
                hideLoading();
            }

            @Override
            public void onError(String message) {
                profileImageView.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.icn_comercio_default, null));
                hideLoading();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onExpiredSession(String message) {
                expiredSession();
            }
        });
    }

    /**
     * Builds the card reader row with the selected reader's name as its description, keeps it in
     * readerOptionView, then sets the choice text and icon through updateReaderModel.
     */
    protected View createReaderItem() {
        String readerName = MigrationExtensionsKt.getSelectedReaderName(
                this.materialLoginData.getUser(),
                this.getResources()
        );
        this.readerOptionView = new SettingItem.SettingItemBuilder(this, getString(R.string.cardReader))
                .setDescription(readerName)
                .setIcon(R.drawable.icn_reader_drd_50)
                .setOnClickListener(this::onReaderClick)
                .setChevronColor(R.color.settings_chevron_color)
                .setShowChevron(true)
                .build()
                .createView();
        this.updateReaderModel();
        return readerOptionView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pop-up stays up until the first login data emission reaches onLoginDataLoaded, which
        // hides it.
        loadingPopUp.show();

        // Both observers use the view lifecycle owner, so they stop with the view and are
        // registered again if the view is recreated.
        ResourceLiveDataKt
                .unwrapPresent(this.loginDataServiceLazy.getValue().getLoginData())
                .observe(getViewLifecycleOwner(), this::onLoginDataLoaded);

        OperationLiveDataKt.extractSuccessValues(this.accountInfoServiceLazy.getValue().getAccountInfoLiveData())
                .observe(getViewLifecycleOwner(), this::onAccountInfoLoaded);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK. Cancelled results and request codes without a branch leave
        // the screen unchanged.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            materialLoginData.getSubsidiary().updateBillingAccountState(Parcels.unwrap(data.getParcelableExtra(IxvazaConstants.KEY_BILLING_ACCOUNT_STATUS)));
            updateBillSwitch(materialLoginData.getSubsidiary().getBillingAccountState());
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            this.materialLoginData = (MaterialLoginData) data.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        } else if (requestCode == IxvazaConstants.CODE_CHOOSE_READER && resultCode == Activity.RESULT_OK) {
            updateReaderIcon(readerConfigurationNavigationLazy.getValue().resultSelectedReader(data));
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // FORWARD_RESULT passes this activity's pending result on to the restarted settings
            // activity before this one finishes.
            Intent resetIntent = new Intent(getContext(), MaterialSettingsActivity.class);
            resetIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(resetIntent);
            requireActivity().finish();
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The picker's delete entry returns the delete_image flag. Any other result is a
            // camera file or a gallery Uri, and each goes to the image settings launcher that
            // matches it.
            if (data != null && data.getBooleanExtra("delete_image", false)) {
                deleteProfileImage();
            } else {
                imagePicker.onPickImageIntentActivityResult(data, new ImagePicker.Callback() {
                    @Override
                    public void cameraFile(File mediaFile) {
                        imageFileLauncher.launch(mediaFile);
                    }

                    @Override
                    public void galleryUri(Uri galleryImageUri) {
                        imageUriLauncher.launch(galleryImageUri);
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishSettings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the options menu and starts the observers once per fragment instance
        // rather than once per view.
        this.setHasOptionsMenu(true);
        observeViewModel();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the change-password entry to the overflow menu only when password change is allowed
        // and configured as an OptionsMenu button.
        if (appConfigurationLazy.getValue().getSettingsConfiguration().getChangePassword().getCanChangePassword() &&
                appConfigurationLazy.getValue().getSettingsConfiguration().getChangePassword().getChangePasswordButtonType() == LogoutButtonType.OptionsMenu) {
            menu.add(0, R.id.action_change_password, 0, R.string.Cambiar_contrasena)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.analyticsLoggerLazy.getValue().logEvent(new ScreenViewEvent("Settings", "MaterialSettingsFragment"));
        View view = inflater.inflate(R.layout.material_settings_layout, container, false);
        // Restores the picker from saved state when one was stored. Otherwise it starts a new
        // picker.
        if (savedInstanceState != null && savedInstanceState.getSerializable(imagePickerKey) != null) {
            imagePicker = (ImagePicker) savedInstanceState.getSerializable(imagePickerKey);
        } else {
            imagePicker = new ImagePicker();
        }
        this.bindViews(view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            Activity activity = getActivity();
            if (activity != null) {
                // Opened from a "settings" link: start MaterialCommonActivity and clear the link
                Uri uri = activity.getIntent().getData();
                // When the activity was opened through a link whose last path segment is settings,
                // the common activity is started first and the link is cleared from the intent, so
                // a recreated activity does not act on it again.
                if (uri != null && "settings".equals(uri.getLastPathSegment())) {
                    Intent intent = new Intent(getActivity(), MaterialCommonActivity.class);
                    startActivity(intent);
                    activity.getIntent().setData(null);
                }
            }
            finishSettings();

            // Home is consumed even when finishSettings declines to close because loading is in
            // progress.
            return true;
        } else if (R.id.action_change_password == item.getItemId()) {
            startPasswordChange();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the login data and the picker under separate keys. onCreateView reads back only
        // the picker.
        outState.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, materialLoginData);
        outState.putSerializable(imagePickerKey, imagePicker);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            ActivityExtensionsKt.setStatusBarColor(activity);
            // Casts the host to AppCompatActivity, so this fragment needs an AppCompat host to set
            // its title.
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(R.string.menu_settings);
            }
        }
    }

    /**
     * Posting to the main looper lets network callbacks call this from any thread. Show and hide
     * requests also run in the order they were posted.
     */
    public void hideLoading() {
        new Handler(Looper.getMainLooper()).post(this::hideLoadingPopUp);
    }

    public void showLoading() {
        new Handler(Looper.getMainLooper()).post(this::showLoadingPopUp);
    }
}
