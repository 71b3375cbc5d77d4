/*
 * Hosts the main screen: a toolbar, a navigation drawer and a content frame whose fragment follows
 * the selected MenuDestination. Login data from MainViewModel drives the flow: each emission
 * rebuilds the drawer (tagging items with destination names and binding their clicks). On the
 * first emission it also shows the start fragment. A menu click records the destination in
 * selectedDestination and closes the drawer, and the drawer-close callback then asks
 * MaterialNavigator whether to swap a fragment, start an activity, open a web page or start a
 * chat. Deep-link intents become navigation codes handed to the view model, and many view-model
 * events open dialogs or other screens.
 */
package main;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import login.LoginDataHolder;

import app.callbacks.ClickListener;
import app.config.PosConfiguration;
import app.config.StatusBarConfiguration;
import app.di.Injector;
import app.ui.theme.TypefaceProvider;
import app.viewmodel.MainViewModel;

import tormenex.TormeNexStatus;
import com.ixvaza.featureTormeNex.model.TormeNexURL;

import com.ixvaza.common.view.DrawerMenuListener;
import com.ixvaza.common.view.MenuInterface;
import com.ixvaza.config.GeneralFlavorConstants;
import com.ixvaza.config.SDKFlavorConstants;
import com.ixvaza.crm.livechat.SupportChat;
import com.ixvaza.crm.livechat.model.LiveChatRequest;
import com.ixvaza.crm.livechat.navigation.LiveChatNavigation;
import com.ixvaza.feature.biometricPublic.BiometricNavigation;
import com.ixvaza.featureReaderConfigPublic.ReaderConfigurationNavigation;
import com.ixvaza.featureUserDataPublic.FeatureUserDataNavigation;
import com.ixvaza.feedback.view.materialFeedback.FeedbackMessageCounterUpdater;
import com.ixvaza.logger.context.LogContext;
import com.ixvaza.logger.context.LogContextFactory;
import com.ixvaza.logger.context.LogLevel;
import com.ixvaza.model.MenuDestination;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog;
import com.ixvaza.viewutils.browser.WebLinkUtil;
import com.ixvaza.viewutils.extensions.ActivityExtensionsKt;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.AppConfig;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MerchantSettings;
import com.model.ixvaza.model.NotificationItem;
import com.model.ixvaza.model.UserSession;
import com.model.ixvaza.model.reader.ReaderModel;
import com.squareup.picasso.Picasso;

import dialogs.MessageDialogFragment;

import events.DataEvent;
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection;


import fragments.FragmentUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.Unit;

import merchant.ShowMerchantAccountSuspendedNotificationNavigation;

import results.Resource;

import navigation2.ChangeFragmentNavigation;

import settings.view.MaterialSettingsActivity;

import tracking.TrackingEvent;
import tracking.view.TrackingDetailsActivity;

import webview.WebViewFragment;

public class MaterialCommonActivity extends AppCompatActivity
        implements DrawerMenuListener, FeedbackMessageCounterUpdater, ClickListener {

    /**
     * Built once per instance from the injected factory at Debug level, tagged with the class's
     * simple name; lockMenu and unlockMenu write through it.
     */
    private final LogContext logger = Injector.<LogContextFactory>inject(LogContextFactory.class).getValue()
            .getLogContext(MaterialCommonActivity.class.getSimpleName(),
                    LogLevel.Debug,
                    null);

    private AppBarLayout appBarLayout;
    private View paymentButton;
    private MenuInterface drawerMenu;
    private MaterialNavigator materialNavigator;

    /**
     * The destination the content frame should show; saved under "key_selected_menu_item" in
     * onSaveInstanceState and read back by resolveStartDestination after recreation.
     */
    private MenuDestination selectedDestination = MenuDestination.CUSTOM_AMOUNT;
    /**
     * The destination that was selected before the latest selection; drawer-close branches that do
     * not replace the content restore selectedDestination from it, and NO_DESTINATION marks that
     * there is nothing to restore.
     */
    private MenuDestination previousDestination = MenuDestination.NO_DESTINATION;

    /**
     * Created in onCreate right after the incoming intent is parsed; onTriggered reads its login
     * data to force the sale screen.
     */
    private LoginDataHolder deepLinkLoginProvider;

    /**
     * Each Lazy resolves its dependency only on the first getValue call, so the injected services
     * are not looked up until a code path needs them.
     */
    private Lazy<AuthService> authServiceProvider = Injector.inject(AuthService.class);
    private Lazy<app.account3.LoginDataHolder> feedbackServiceProvider =
            Injector.inject(app.account3.LoginDataHolder.class);
    private Lazy<ReaderConfigurationNavigation> readerConfigNavigationProvider =
            Injector.inject(ReaderConfigurationNavigation.class);
    private Lazy<AppConfiguration> appConfigurationProvider = Injector.inject(AppConfiguration.class);
    private Lazy<StatusBarConfiguration> colorConfigProvider =
            Injector.inject(StatusBarConfiguration.class);
    private Lazy<PosConfiguration> flavorConfigProvider = Injector.inject(PosConfiguration.class);
    private Lazy<BiometricNavigation> biometricNavigationProvider = Injector.inject(BiometricNavigation.class);
    private Lazy<FeatureUserDataNavigation> userDataNavigationProvider = Injector.inject(FeatureUserDataNavigation.class);

    /**
     * Unlike the Lazy fields, the chat service is fetched eagerly when the activity object is
     * constructed; bindLiveChatMenu and startLiveChat both use this instance.
     */
    private SupportChat liveChat = Injector.get(SupportChat.class);

    /**
     * True until the first login-data emission has shown a fragment; while true, setupDrawer picks
     * the start destination and onLoginDataLoaded always shows the fragment.
     */
    private boolean firstLoad = true;

    /**
     * Set by handleIncomingIntent on every new intent; when true, back presses send the task to
     * the background instead of opening the drawer.
     */
    private boolean hasDeepLink = false;

    /**
     * Replaces the content only when algoPaso forces it or the navigator reports the destination
     * is not already shown; algoPaso is also passed on to createFragment and algoPaso2 picks a
     * state-loss commit. For example onTriggered passes true and true, so the sale fragment is
     * rebuilt even if the sale screen is on display. The payment button is updated on every call,
     * including skipped ones.
     */
    public void showDestinationFragment(MenuDestination menuDestination, boolean algoPaso,
                                        boolean algoPaso2, MaterialLoginData data) {

        if (algoPaso || !materialNavigator.isAlreadyShown(menuDestination, getSupportFragmentManager())) {

            Fragment fragment =
                    materialNavigator.createFragment(menuDestination, getSupportFragmentManager(),
                            data, algoPaso);

            // Runs before the null check, so the logo matches the destination even when the
            // navigator returns no fragment.
            updateLogoVisibility(menuDestination);

            if (fragment != null) {

                Log.e("changeFragment", "change to " + fragment.getClass().getSimpleName());

                FragmentTransaction fragmentTransaction =
                        getSupportFragmentManager().beginTransaction();

                // The fade applies only to the entering fragment; 0 as the exit animation removes
                // the outgoing one without animation.
                fragmentTransaction.setCustomAnimations(R.anim.layout_in_alpha, 0);

                fragmentTransaction.replace(R.id.content_frame, fragment,
                        menuDestination.getTag());

                // commitAllowingStateLoss lets the transaction run even after the activity state
                // has been saved, where a plain commit would throw IllegalStateException.
                if (algoPaso2) {
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    fragmentTransaction.commit();
                }

                // Forces the toolbar options menu to be rebuilt for the fragment that was just
                // added.
                supportInvalidateOptionsMenu();
            }

            // Keyboard resize behaviour is set per destination and applied even when no fragment
            // was created.
            getWindow().setSoftInputMode(materialNavigator.getSoftInputMode(menuDestination));

            if (materialNavigator.shouldResetCart(menuDestination)) {
                getViewModel().resetCartState();
            }

            // Resets the toolbar to the default elevation from resources, rounded to whole pixels,
            // so an elevation set through applyToolbarElevation by an earlier screen does not
            // carry over.
            applyToolbarElevation(Math.round(getResources().getDimension(R.dimen.toolbar_elevation)));

        }

        // Outside the if block, so the payment button is re-evaluated even when the destination
        // was already shown.
        paymentButton.setVisibility(materialNavigator.getPaymentButtonVisibility(menuDestination,
                getApplicationContext()));
    }

    /**
     * Builds a StateListAnimator with one empty state set, which matches every view state, and has
     * it animate "elevation" to the given value; swapping it in replaces the AppBarLayout's own
     * animator, so the elevation stays at this value whatever the state. Passing 0 makes the bar
     * flat.
     */
    public void applyToolbarElevation(int elevation) {
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(appBarLayout, "elevation",
                elevation));
        appBarLayout.setStateListAnimator(stateListAnimator);
    }

    @Override
    public void lockMenu() {
        // Logs the full stack of the calling thread so the caller that locked the drawer can be
        // found in the logs.
        logger.log("lockMenu | StackTrace: " + Arrays.toString(Thread.currentThread().getStackTrace()));
        drawerMenu.lockMenu();
    }

    @Override
    public void unlockMenu() {
        logger.log("unlockMenu | StackTrace: " + Arrays.toString(Thread.currentThread().getStackTrace()));
        drawerMenu.unlockMenu();
    }

    @Override
    public void decreaseFeedbackUnreadCounterBy(int value) {
        // Passes the count straight to the injected holder's decreaseReaderCount with a null
        // second argument.
        feedbackServiceProvider.getValue().decreaseReaderCount(value, null);
    }

    /**
     * The layout is set and the toolbar installed before any view lookup, and the navigator is
     * created before the observers are registered, because their callbacks use drawerMenu,
     * materialNavigator and paymentButton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.material_common_main_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActivityExtensionsKt.setStatusBarColor(this, colorConfigProvider.getValue().getColor());

        // Parsed before the views are looked up; it only touches the view model and hasDeepLink.
        handleIncomingIntent(getIntent());

        deepLinkLoginProvider = new LoginDataHolder(this);

        appBarLayout = findViewById(R.id.appBarLayout);

        paymentButton = findViewById(R.id.paymentButton);

        // Stays hidden until showDestinationFragment sets the visibility for a destination.
        paymentButton.setVisibility(View.GONE);

        // findViewById's generic result is assigned to MenuInterface, so the view at drawer_layout
        // must implement that interface or this line throws ClassCastException.
        drawerMenu = findViewById(R.id.drawer_layout);
        materialNavigator = new MaterialNavigator();

        // Each notification for the subsidiary opens a one-button dialog, and the button reports
        // the notification id back through acknowledgeDialog.
        getViewModel().selectedSubsidiary.observe(this, e ->
                showAlertDialog(e)
        );

        // Flexible and immediate reader-update prompts arrive as one-shot events; their dialog
        // buttons call triggerFlexibleUpdate or triggerImmediateUpdate with true or false.
        getViewModel().flexibleUpdateEvents.observeAsEvent(this, it ->
                showReaderUpdateDialog(it)
        );

        getViewModel().immediateUpdateEvents.observeAsEvent(this, it ->
                showReaderImmediateUpdateDialog(it)
        );

        getViewModel().flexibleUpdateReadersLive.observeAsEvent(this, it ->
                openReaderFlexibleUpdate(it)
        );

        getViewModel().immediateUpdateReadersLive.observeAsEvent(this, it ->
                openReaderFlexibleUpdateRetry(it)
        );

        // A true value from this event opens reader selection for a result; false is ignored.
        getViewModel().loadingState.observeAsEvent(this, it -> onReaderSelectionResult(it));

        getViewModel().suspension.observeAsData(
                this,
                it -> onSuspendedAccount(it)
        );

        getViewModel().subsidiaryDetailsLive.observeAsEvent(this, e -> openTrackingDetails(e));

        // Every emission rebuilds the drawer. The toolbar and the savedInstanceState captured here
        // are reused for each later emission, and the bundle is only consulted while firstLoad is
        // true.
        getViewModel().getLoginDataLiveData()
                .observe(this, data -> onLoginDataLoaded(toolbar, savedInstanceState, data));

        getViewModel().tormeNexAvailabilityLive.observeAsData(
                this,
                it -> onReaderStatusChanged(it)
        );

        getViewModel().tormeNexStateLive.observeAsEvent(this, it -> openUrlFromEvent(it));

        getViewModel().liveChatNavigationLive.observeAsEvent(this, it -> openLiveChat(it));
        getViewModel().userDataEventLive.observeAsEvent(this, it -> openUserData(it));

        // Watches the login state; a present false value finishes this activity, which is how a
        // confirmed logout closes the screen.
        authServiceProvider.getValue().getAuthenticated().observe(
                this,
                it -> onAuthenticationChanged(it)
        );

        getViewModel().tormeNexStateLive.observeAsEvent(this, it -> openUrl(it));

        getViewModel().settingsEventLive.observeAsEvent(this, it -> openSettings(it));

        // Re-runs showDestinationFragment for the current destination with login data taken from
        // the event; it is not forced, so the navigator decides whether the content is rebuilt.
        getViewModel().navigationEventLive.observe(this, it -> onReaderDataLoaded(it));
    }

    /**
     * setIntent is not called, so getIntent still returns the launch intent; only the deep-link
     * state is refreshed from the new one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIncomingIntent(intent);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so the destination is part of the bundle passed to the next
        // onCreate.
        outState.putSerializable("key_selected_menu_item", selectedDestination);
        super.onSaveInstanceState(outState);
    }

    /**
     * The OS build check runs on every resume when the flavor enables it, so the update dialog can
     * reappear each time the screen comes back while the build is below the threshold.
     */
    @Override
    protected void onResume() {
        //to indicate that the OTA Update Option will run
        if (flavorConfigProvider.getValue().getShouldShowOTAUpdate()) {
            checkOsVersion();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from openProfileSettings and counts only on RESULT_OK; code 2 is
        // handled whatever the result. Other codes, such as 101 from reader selection, go only to
        // super.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            handleLoginDataResult(data);
        }else if(requestCode == 2){
            handleLoginDataResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The activity is never finished here: web history is walked back first, then deep-link
        // launches push the whole task to the background (moveTaskToBack(true) works even when
        // this is not the root activity), and otherwise the drawer opens.
        Fragment fragment = FragmentUtils.getCurrentFragment(getSupportFragmentManager());

        if (fragment instanceof WebViewFragment) {
            WebViewFragment webViewFragment = (WebViewFragment) fragment;
            if (webViewFragment.canGoBackWebView()) {
                webViewFragment.goBackWebView();
            } else if (hasDeepLink) {
                moveTaskToBack(true);
            } else {
                drawerMenu.openMenu();
            }
        } else if (hasDeepLink) {
            moveTaskToBack(true);
        } else {
            drawerMenu.openMenu();
        }
    }

    /**
     * The navigator returns the intent together with its transition, or null when the destination
     * has no activity; in that case nothing starts but the keyboard is still hidden.
     */
    public void launchDestinationActivity(MenuDestination destination,
                                          MaterialLoginData loginData) {

        Pair<Intent, TransitionHelper.TRANSITION> immutablePair =
                materialNavigator.getDestinationIntent(destination, loginData,
                        getApplicationContext());

        if (immutablePair != null) {

            startActivity(immutablePair.first);

            TransitionHelper.doTransitionWith(this, immutablePair.second);
        }

        SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(this);
    }

    /**
     * Selecting the sale destination updates the drawer highlight and closes the drawer; the
     * fragment is then forced and committed with state loss, but only when the holder has login
     * data.
     */
    @Override
    public void onTriggered() {
        selectDestination(MenuDestination.CUSTOM_AMOUNT);
        if (deepLinkLoginProvider.getLoginData2() != null) {
            showDestinationFragment(selectedDestination, true, true, deepLinkLoginProvider.getLoginData2());
        }
    }

    /**
     * Sources are tried in order: the intent's URI, then (when the FROM_DYNAMIC_LINK extra is
     * non-empty) utm_campaign, then the last segment of the dynamic-link URL, then the
     * FROM_DYNAMIC_LINK value itself. Only the campaign and URL forms are normalised; for example
     * utm_campaign "Buy Reader" becomes "buyreader". The raw URI segment and the fallback value
     * are passed unchanged. The view model gets a code only when one of these matched.
     */
    private void handleIncomingIntent(Intent intent) {

        Uri data = intent.getData();

        // Serves only as a mutable int holder filled by the branches below; every update happens
        // inside this call.
        AtomicInteger navCode = new AtomicInteger(0);

        // Cleared first so that an intent without a link turns off the deep-link back behaviour
        // left by an earlier intent.
        hasDeepLink = false;

        if (data != null) {

            // getLastPathSegment can return null for a URI without a path, and that null goes to
            // the view model as it is.
            navCode.set(getViewModel().getNavigationCodeFor(data.getLastPathSegment()));

            hasDeepLink = true;

        } else if (!TextUtils.isEmpty(intent.getStringExtra("FROM_DYNAMIC_LINK"))) {

            if (intent.hasExtra("utm_campaign")) {

                navCode.set(getViewModel().getNavigationCodeFor(
                        intent.getStringExtra("utm_campaign").replaceAll(" ", "")
                                .toLowerCase(Locale.ROOT)));

                hasDeepLink = true;

            } else if (intent.hasExtra(IxvazaConstants.DYNAMIC_LINK_URL_KEY)) {

                String url = intent.getStringExtra(IxvazaConstants.DYNAMIC_LINK_URL_KEY);

                // String.split drops trailing empty strings, so "a/b/" yields "b" as the last
                // segment; "a/b/Pay Now" yields "Pay Now", which becomes "paynow".
                String[] segments = url.split("/");

                String lastSegment = segments[segments.length - 1];

                navCode.set(getViewModel().getNavigationCodeFor(lastSegment.replaceAll(" ", "")
                        .toLowerCase(Locale.ROOT)));

                hasDeepLink = true;

            } else {

                navCode.set(
                        getViewModel().getNavigationCodeFor(intent.getStringExtra("FROM_DYNAMIC_LINK")));

                hasDeepLink = true;
            }
        }

        if (hasDeepLink) {
            getViewModel().setNavigationCode(navCode.get());
        }
    }

    /**
     * The navigator is told first, whatever the destination. LOGOUT only opens the confirmation
     * dialog and leaves the selection alone. Any other destination shifts the current one into
     * previousDestination, highlights the new item and closes the drawer if it is open. The actual
     * navigation happens in onDrawerClosed, so nothing navigates when the drawer was already
     * closed, and setupDrawer relies on that.
     */
    private void selectDestination(MenuDestination selectedDestination) {

        materialNavigator.onDestinationSelected(selectedDestination);

        if (selectedDestination == MenuDestination.LOGOUT) {
            showLogoutDialog();
        } else {
            //If we're not taking the user out of the app, we store the selected option
            this.previousDestination = this.selectedDestination;
            this.selectedDestination = selectedDestination;
            drawerMenu.setSelectedInMenu(selectedDestination);
            if (drawerMenu.isMenuOpen()) {
                drawerMenu.closeMenu();
            }
        }
    }

    /**
     * The logo is shown only on the sale screen and only when the flavor asks for it, re-anchored
     * from centred to the parent's left and start edge; repeated calls reapply the same rules.
     * Every other case hides both the logo and its container.
     */
    private void updateLogoVisibility(MenuDestination destination) {

        if (destination == MenuDestination.CUSTOM_AMOUNT && flavorConfigProvider.getValue().getHasLogoInSaleScreen()) {

            View layout = findViewById(R.id.logo_app_layout);
            View logoApp = findViewById(R.id.logo_app);

            layout.setVisibility(View.VISIBLE);
            logoApp.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params
                    = (RelativeLayout.LayoutParams) logoApp.getLayoutParams();
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            logoApp.setLayoutParams(params);

        } else {
            findViewById(R.id.logo_app_layout).setVisibility(View.GONE);
            findViewById(R.id.logo_app).setVisibility(View.GONE);
        }
    }

    /**
     * The subsidiary status value is shown as the badge on the drawer toggle.
     */
    private void updateToggleBadge(Integer status) {
        drawerMenu.updateToggleBadgeCountWith(status);
    }

    /**
     * The login data is pushed to the view model only when the result intent exists, has the extra
     * and the extra is non-null; any missing piece leaves the current data in place.
     */
    private void handleLoginDataResult(Intent data) {

        if (data != null) {
            if (data.hasExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA)) {
                if (data.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) != null) {
                    getViewModel().updateLoginData(
                            (MaterialLoginData) data.getSerializableExtra(
                                    IxvazaConstants.KEY_MATERIAL_LOGIN_DATA)
                    );
                }
            }
        }
    }

    /**
     * A new provider is built on each call, but it is bound to this activity's ViewModelStore, so
     * every call returns the same MainViewModel instance.
     */
    private MainViewModel getViewModel() {
        return new ViewModelProvider(this).get(MainViewModel.class);
    }

    /**
     * The drawer is rebound on every emission, but the fragment is shown only the first time or
     * when the navigator asks for a reload; the cart is reset afterwards. On a fresh launch
     * firstLoad is true, so the start destination (CUSTOM_AMOUNT by default) is shown, firstLoad
     * becomes false, and the following emissions only rebind the drawer.
     */
    private void onLoginDataLoaded(Toolbar toolbar, Bundle savedInstanceState,
                                   MaterialLoginData data) {
        setupDrawer(data, toolbar, savedInstanceState);
        updateLogoVisibility(selectedDestination);
        if (materialNavigator.shouldReloadFragment() || firstLoad) {
            showDestinationFragment(selectedDestination, false, false, data);
            firstLoad = false;
            getViewModel().resetCartState();
        }
    }

    /**
     * Each call installs a new listener holding this call's loginData, so navigation after a later
     * emission uses the newest data.
     */
    private void setupDrawer(final MaterialLoginData loginData,
                             Toolbar toolbar,
                             Bundle savedInstanceState) {

        drawerMenu.setListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            // Hides the keyboard, rebuilds the options menu and moves focus into the drawer each
            // time it finishes opening.
            @Override
            public void onDrawerOpened(View drawerView) {

                SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(MaterialCommonActivity.this);

                supportInvalidateOptionsMenu();

                drawerMenu.requestFocus();
            }

            // Branches are checked in this order and only the first match runs. The chat,
            // help-chat and web branches put previousDestination back because they leave the
            // content unchanged. Closing the drawer without picking anything re-runs the branch
            // for the current destination.
            @Override
            public void onDrawerClosed(View drawerView) {

                if (materialNavigator.isHandledByViewModel(selectedDestination)) {

                    selectedDestination = previousDestination;

                    getViewModel().openLiveChat();

                } else if (materialNavigator.isHelpChatDestination(selectedDestination)) {

                    selectedDestination = previousDestination;

                    openHelpChat();

                } else if (materialNavigator.isWebDestination(selectedDestination)) {

                    selectedDestination = previousDestination;

                    getViewModel().requestTormeNex();

                } else if (materialNavigator.isFragmentDestination(selectedDestination)) {

                    showDestinationFragment(selectedDestination, false, false,
                            loginData);

                } else if (materialNavigator.isActivityDestination(selectedDestination)) {

                    // Example: on CUSTOM_AMOUNT the user picks an activity destination, so
                    // selected becomes that destination and previous becomes CUSTOM_AMOUNT. Here
                    // the activity starts, selected returns to CUSTOM_AMOUNT, previous becomes
                    // NO_DESTINATION and the drawer highlight moves back.
                    launchDestinationActivity(selectedDestination, loginData);

                    if (previousDestination != MenuDestination.NO_DESTINATION) {

                        selectedDestination = previousDestination;
                        previousDestination = MenuDestination.NO_DESTINATION;

                        drawerMenu.setSelectedInMenu(selectedDestination);
                    }
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // The toggle is bound to the toolbar and the menu added before the tagging and binding
        // below, which look up views under drawerMenu.getMenu().
        drawerMenu.initializeToggle(this, toolbar);
        drawerMenu.addMenu(this);

        // Picks the start destination on the first load, and keeps the current one afterwards,
        // without navigating. The drawer is not open at this point, so onDrawerClosed does not
        // fire. The fragment itself is shown by onLoginDataLoaded.
        selectDestination(firstLoad ? resolveStartDestination(savedInstanceState) : selectedDestination);

        // Tags must be in place before the click listener is attached, because onMenuItemClicked
        // reads the destination from the tag.
        tagMenuItems(drawerMenu.getMenu());

        bindMenu(drawerMenu.getMenu(), loginData);
    }

    /**
     * One OK button; pressing it reports the item's id through acknowledgeDialog.
     */
    private void showAlertDialog(NotificationItem item) {
        new GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
                .setTitle(item.getTitle())
                .setContentText(item.getMessage())
                .addButton(R.string.ok, GenericAlertDialog.ButtonStyle.NORMAL,
                        () -> acknowledgeDialog(item))
                .build(this)
                .show();
    }

    /**
     * When the service is available (first argument), the small menu entry is shown if the reader
     * was purchased and the big promotional layout otherwise, so exactly one of them is visible.
     * When the service is not available both are hidden.
     */
    private void setTormeNexVisibility(Boolean merchantReconciliated, Boolean hasRequestSent) {
        View tormeNexMenuItem =
                drawerMenu.getMenu().findViewById(R.id.tormeNexMenuItem);
        View tormeNexBigLayout =
                drawerMenu.getMenu().findViewById(R.id.tormeNexBigLayout);

        if (merchantReconciliated) {

            tormeNexMenuItem.setVisibility(hasRequestSent ? View.VISIBLE : View.GONE);

            tormeNexBigLayout.setVisibility(hasRequestSent ? View.GONE : View.VISIBLE);
        } else {
            hideView(tormeNexMenuItem);
            hideView(tormeNexBigLayout);
        }
    }

    /**
     * Hands the flavor's help-chat URL to whatever app handles ACTION_VIEW.
     */
    private void openHelpChat() {
        startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(flavorConfigProvider.getValue().getHelpChatUrl()))
        );
    }
    /**
     * The user data is set on the chat service before the chat starts, so the session opens with
     * it.
     */
    private void startLiveChat(LiveChatRequest request) {
        liveChat.setUserData(request.getUserData());
        liveChat.startChat(this);
    }

    /**
     * Null or empty URLs are ignored; otherwise the page opens with four animation resources
     * passed to WebLinkUtil.
     */
    private void openWebSite(String withWebSite) {
        if (withWebSite != null && !withWebSite.isEmpty())
            WebLinkUtil.openWebSite(withWebSite,
                    this,
                    R.anim.layout_in_left,
                    R.anim.layout_out_to_left_middle,
                    R.anim.layout_in_from_left_middle,
                    R.anim.layout_out_right);
    }

    private void openSettingsScreen() {

        startActivity(MaterialSettingsActivity.createIntentBuilder().build(this));

        TransitionHelper.inToUpTransition(this);
    }

    /**
     * The confirm button routes to onLogoutConfirmed; the "dialog_close_session" tag is the name
     * under which the fragment manager holds the dialog.
     */
    private void showLogoutDialog() {
        MessageDialogFragment.newInstance(
                getString(R.string.close_session),
                getString(R.string.material_close_session_message),
                getString(R.string.close_session),
                getString(R.string.cancelar), true,
                this::onLogoutConfirmed,
                null
                ).show(getSupportFragmentManager(), "dialog_close_session");
    }

    //Add the tags to the menu, so we don't depend on the position of each item.
    private void tagMenuItems(View parentView) {
        // Tags are enum constant names, which onMenuItemClicked turns back into MenuDestination
        // with valueOf. Both the big buy button and the TormeNex entry carry BUY_READER.
        parentView.findViewById(R.id.buyNowButtonBig).setTag(MenuDestination.BUY_READER.name());
        parentView.findViewById(R.id.saleMenuItem).setTag(MenuDestination.CUSTOM_AMOUNT.name());
        parentView.findViewById(R.id.rechargeMenuItem).setTag(MenuDestination.RECHARGE.name());
        parentView.findViewById(R.id.recharge_service_payment_webview).setTag(MenuDestination.RECHARGES_AND_SERVICE_PAYMENT_WEBVIEW.name());
        parentView.findViewById(R.id.lendingMenuItem).setTag(MenuDestination.LENDINGS.name());
        parentView.findViewById(R.id.servicePaymentMenuItem).setTag(MenuDestination.SERVICE_PAYMENT.name());
        parentView.findViewById(R.id.suppliersPaymentMenuItem).setTag(MenuDestination.SUPPLIERS_PAYMENT_WEBVIEW.name());
        parentView.findViewById(R.id.historyMenuItem).setTag(MenuDestination.HISTORY.name());
        parentView.findViewById(R.id.depositsUrlMenuItem).setTag(MenuDestination.DEPOSITS_WEBVIEW.name());
        parentView.findViewById(R.id.depositsMenuItem).setTag(MenuDestination.DEPOSITS.name());
        parentView.findViewById(R.id.editCatalogMenuItem).setTag(MenuDestination.EDIT_CATALOG.name());
        parentView.findViewById(R.id.cashOutMenuItem).setTag(MenuDestination.CASHOUT.name());
        parentView.findViewById(R.id.clientsMenuItem).setTag(MenuDestination.CLIENTS.name());
        parentView.findViewById(R.id.feedbackMenuItem).setTag(MenuDestination.FEEDBACK.name());
        parentView.findViewById(R.id.staffMenuItem).setTag(MenuDestination.STAFF.name());
        parentView.findViewById(R.id.tormeNexMenuItem).setTag(MenuDestination.BUY_READER.name());
        parentView.findViewById(R.id.referralsMenuItem).setTag(MenuDestination.REFERRALS.name());
        parentView.findViewById(R.id.helpMenuItem).setTag(MenuDestination.HELP.name());
        parentView.findViewById(R.id.helpChatMenuItem).setTag(MenuDestination.HELP_CHAT.name());
        parentView.findViewById(R.id.termsMenuItem).setTag(MenuDestination.USE_TERMS.name());
        parentView.findViewById(R.id.SignoutMenuItem).setTag(MenuDestination.LOGOUT.name());
    }

    /**
     * "onMenuItemClicked" is created outside in order to use it on bindMenu
     */
    private View.OnClickListener createMenuClickListener() {
        return this::onMenuItemClicked;
    }

    /**
     * This method receives which view was clicked (its tag was set in tagMenuItems) and lets
     * the activity know what's the new destination - in case it's valid - and redirects the
     * user to that destination
     */
    private void onMenuItemClicked(View view) {
        try {
            // A view whose tag is null or not a constant name makes valueOf throw; the exception
            // is printed and no destination is selected.
            MenuDestination selectedItem = MenuDestination.valueOf((String) view.getTag());

            selectDestination(selectedItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three typefaces are fetched once and passed to every binder, and one click listener
     * serves all tagged items, because routing depends only on each view's tag. Most binders both
     * set visibility and attach the listener, so an item hidden by its binder gets no click
     * handler.
     */
    private void bindMenu(View parentView, final MaterialLoginData loginData) {

        Typeface font_regular = TypefaceProvider.getTypeface(this, 1);
        Typeface font_italic = TypefaceProvider.getTypeface(this, 3);
        Typeface font_bold = TypefaceProvider.getTypeface(this, 4);

        View.OnClickListener onMenuItemClickListener = createMenuClickListener();

        bindProfileHeader(parentView, font_bold, font_regular, loginData);
        bindCloseButton(parentView);
        bindActivateAccount(parentView, font_italic);
        bindSaleMenu(parentView, onMenuItemClickListener, font_regular);
        bindCatalogMenu(parentView, onMenuItemClickListener, font_regular,
                loginData.getUser());
        bindHistoryMenu(parentView, onMenuItemClickListener, font_regular,
                loginData.getUser());
        bindClientsMenu(parentView, onMenuItemClickListener, font_regular,
                loginData.getUser());
        bindStaffMenu(parentView, onMenuItemClickListener, font_regular,
                loginData.getUser(), loginData.getAppSettings());
        bindCloseBatchMenu(parentView, onMenuItemClickListener, font_regular,
                loginData.getUser());
        bindHelpMenu(parentView, onMenuItemClickListener, font_regular,
                loginData.getAppSettings());
        bindHelpChatMenu(parentView, onMenuItemClickListener, font_regular);
        bindLiveChatMenu(parentView, onMenuItemClickListener, font_regular);
        bindReferralsMenu(parentView, onMenuItemClickListener, font_regular);
        bindTermsMenu(parentView, onMenuItemClickListener, font_regular);
        bindSignoutMenu(parentView, onMenuItemClickListener, font_regular);
        bindFeedbackMenu(parentView, onMenuItemClickListener, font_regular,
                loginData.getUser());
        bindDepositsMenu(parentView, onMenuItemClickListener, font_regular,
                loginData.getSubsidiary());
        bindRechargeMenu(parentView, onMenuItemClickListener, font_regular,
                loginData.getSubsidiary());
        bindServicePaymentMenu(parentView, onMenuItemClickListener, font_regular,
                loginData.getSubsidiary());
        bindDepositsAndLending(parentView, onMenuItemClickListener, font_regular,
                loginData.getSubsidiary());
        bindTormeNexMenu(parentView, onMenuItemClickListener, font_regular);
        parentView.findViewById(R.id.cashOutMenuItem).setOnClickListener(onMenuItemClickListener);
        // The tracking entry is shown only when the subsidiary has at least one tracking code.
        bindTrackingMenu(parentView,
                font_bold,
                !loginData.getSubsidiary().getTrackingCodes().isEmpty()
        );

        bindRechargeWebviewMenu(parentView,onMenuItemClickListener,font_regular,
                loginData.getSubsidiary());


        // The status feeds the drawer toggle badge and the code feeds the unread counter on the
        // feedback entry.
        getViewModel().getSubsidiaryStatusLiveData().observe(this,
        this::updateToggleBadge);

        getViewModel().getSubsidiaryCodeLiveData().observe(this,
        unread -> updateUnreadBadge(parentView, unread));
    }

    /**
     * The name shows the subsidiary's identification name, or the user's first name when that is
     * empty. The picture is loaded by Picasso from the session's push token when one exists, with
     * the default merchant icon as a placeholder, and the placeholder alone is shown otherwise. A
     * configuration flag shows either the settings icon or the link layout, never both.
     */
    private void bindProfileHeader(View parentView, Typeface font_bold, Typeface fontItalic,
                                   MaterialLoginData loginData) {

        UserSession userSession = loginData.getUser();
        MerchantSettings settings = loginData.getSubsidiary();

        View profileLayout = parentView.findViewById(R.id.profileLayout);

        profileLayout.setOnClickListener(v -> openProfileSettings(loginData, this, v));

        TextView textViewVersion = parentView.findViewById(R.id.textViewVersion);
        textViewVersion.setVisibility(View.GONE);

        TextView textViewName = profileLayout.findViewById(R.id.textViewName);

        textViewName.setTypeface(font_bold);

        String identificationName = settings.getIdentificationName();
        if (settings.getIdentificationName().length() > 0) {
            textViewName.setText(settings.getIdentificationName());
        } else {
            textViewName.setText(userSession.getFirstName());
        }

        TextView textViewEmail = parentView.findViewById(R.id.textViewEmail);

        textViewEmail.setTypeface(fontItalic);

        textViewEmail.setText(userSession.getEmail());

        ImageView imageViewUserProfile =
                parentView.findViewById(R.id.imageViewUserProfile);

        Drawable placeholder =
                ResourcesCompat.getDrawable(getResources(),
                        R.drawable.icn_comercio_default, null);

        // noFade skips Picasso's fade-in; the placeholder is shown until the image arrives or if
        // loading fails.
        if (userSession.hasPushToken()) {
            Picasso
                    .get()
                    .load(userSession.getPushToken())
                    .noFade()
                    .placeholder(placeholder)
                    .into(imageViewUserProfile);
        } else {
            imageViewUserProfile.setImageDrawable(placeholder);
        }

        View profileSettingsIcon = profileLayout.findViewById(R.id.iv_settings);

        View profileLinkLayout = profileLayout.findViewById(R.id.ll_config);

        if (appConfigurationProvider.getValue().getShowNewProfileMenuLayout()) {
            profileSettingsIcon.setVisibility(View.GONE);
            profileLinkLayout.setVisibility(View.VISIBLE);
        }else {
            profileSettingsIcon.setVisibility(View.VISIBLE);
            profileLinkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 1 is the one onActivityResult accepts back as login data. The drawer closes 500
     * ms later on the main thread, and that close runs onDrawerClosed for the current destination.
     */
    private void openProfileSettings(MaterialLoginData loginData, Activity activity, View v) {
        Intent intent = new Intent(getApplicationContext(), MaterialSettingsActivity.class);
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        startActivityForResult(intent, 1);
        TransitionHelper.inToUpTransition(activity);
        new Handler().postDelayed(this::closeDrawer, 500);
    }

    private void closeDrawer() {
        drawerMenu.closeMenu();
    }

    /**
     * The close button may be absent from the layout, so the listener is attached only when it is
     * found.
     */
    private void bindCloseButton(View parentView) {
        ImageButton closeButton = parentView.findViewById(R.id.close_button);
        if (closeButton != null) {
            closeButton.setOnClickListener(this::onCloseButtonClicked);
        }
    }

    private void onCloseButtonClicked(View view) {
        drawerMenu.closeMenu();
    }

    /**
     * Only the typeface is set; both views are optional and skipped when missing.
     */
    private void bindActivateAccount(View parentView, Typeface typefaceItalic) {

        TextView textViewActivateAccount =
                parentView.findViewById(R.id.textViewActivateAccount);

        if (textViewActivateAccount != null) {
            textViewActivateAccount.setTypeface(typefaceItalic);
        }

        final Button buttonActivateAccount =
                parentView.findViewById(R.id.buttonActivateAccount);

        if (buttonActivateAccount != null) {
            buttonActivateAccount.setTypeface(typefaceItalic);
        }
    }

    /**
     * The catalog entry needs the flavor flag and the catalog capability. The edit entry needs its
     * own flavor flag, the catalog capability and the edit permission; a failed check hides it and
     * leaves it without a click listener.
     */
    private void bindCatalogMenu(View parentView,
                                 View.OnClickListener onClickListener,
                                 Typeface typefaceRegular,
                                 UserSession userSession) {

        LinearLayout catalogMenuItem = parentView.findViewById(R.id.catalogMenuItem);
        if (catalogMenuItem != null) {
            if (!GeneralFlavorConstants.MENU_SHOW_CATALOG) {
                catalogMenuItem.setVisibility(View.GONE);
            } else {
                if (!userSession.getCapabilities().hasCatalog()) {
                    catalogMenuItem.setVisibility(View.GONE);
                } else {
                    catalogMenuItem.setVisibility(View.VISIBLE);
                    catalogMenuItem.setOnClickListener(onClickListener);
                }
            }

            TextView tvCatalogItem = parentView.findViewById(R.id.textViewCatalog);
            tvCatalogItem.setTypeface(typefaceRegular);
        }

        TextView textViewEditCatalog = parentView.findViewById(R.id.textViewEditCatalog);
        textViewEditCatalog.setTypeface(typefaceRegular);

        LinearLayout linearLayoutEditCatalog =
                parentView.findViewById(R.id.editCatalogMenuItem);

        if (!SDKFlavorConstants.MENU_SHOW_EDIT_CATALOG) {
            hideView(linearLayoutEditCatalog);
        } else {
            if (!userSession.getCapabilities().hasCatalog()) {
                hideView(linearLayoutEditCatalog);
            } else {
                if (userSession.getCapabilities().canEditCatalog()) {
                    linearLayoutEditCatalog.setVisibility(View.VISIBLE);
                    linearLayoutEditCatalog.setOnClickListener(onClickListener);
                } else {
                    hideView(linearLayoutEditCatalog);
                }
            }
        }

        if(!SDKFlavorConstants.MENU_SHOW_EDIT_CATALOG){
            hideView(linearLayoutEditCatalog);
        }else{
            if(!userSession.getCapabilities().hasCatalog()){
                hideView(linearLayoutEditCatalog);
            }else{
                if(userSession.getCapabilities().canEditCatalog()){
                    linearLayoutEditCatalog.setVisibility(View.VISIBLE);
                    linearLayoutEditCatalog.setOnClickListener(onClickListener);
                }else{
                    hideView(linearLayoutEditCatalog);
                }
            }
        }
    }

    /**
     * Shown only when the subsidiary enables the web recharge option and all three recharge and
     * payment items exist. Otherwise its visibility is left as the layout set it. It runs after
     * the recharge and service-payment binders.
     */
    private void bindRechargeWebviewMenu(View parentView, View.OnClickListener onClickListener,
        Typeface typefaceRegular, MerchantSettings subsidiary){

        LinearLayout rechargeServicePaymentMenuItem =
                parentView.findViewById(R.id.recharge_service_payment_webview);

        LinearLayout rechargeMenuItem =
                parentView.findViewById(R.id.rechargeMenuItem);

        LinearLayout servicePaymentMenuItem =
                parentView.findViewById(R.id.servicePaymentMenuItem);

        if(subsidiary.getWebViewRechargesServicesEnabled()
                && rechargeServicePaymentMenuItem != null
                    && rechargeMenuItem != null
                    && servicePaymentMenuItem != null){
            rechargeServicePaymentMenuItem.setVisibility(View.VISIBLE);
            rechargeServicePaymentMenuItem.setOnClickListener(onClickListener);

            TextView tvServicePaymentItem = parentView.findViewById(R.id.textViewServicePayment);
            tvServicePaymentItem.setTypeface(typefaceRegular);
        }
    }

    /**
     * The staff entry is visible and clickable only for users who can manage staff.
     */
    private void bindStaffMenu(View parentView,
                               View.OnClickListener onClickListener,
                               Typeface typefaceRegular,
                               UserSession userSession, AppConfig appSettings) {

        TextView staffMenuItem = parentView.findViewById(R.id.textViewStaff);
        staffMenuItem.setTypeface(typefaceRegular);

        LinearLayout linearLayoutStaff = parentView.findViewById(R.id.staffMenuItem);
        if (!userSession.getCapabilities().canManageStaff()) {
            hideView(linearLayoutStaff);
        } else {
            linearLayoutStaff.setVisibility(View.VISIBLE);
            linearLayoutStaff.setOnClickListener(onClickListener);
        }
    }

    /**
     * Needs the flavor flag plus both the view-clients and manage-clients capabilities; having
     * only one of them hides the entry.
     */
    private void bindClientsMenu(View parentView, View.OnClickListener onClickListener,
                                 Typeface typefaceRegular, UserSession userSession) {

        TextView clientsMenuItem =
                parentView.findViewById(R.id.textViewClients);

        clientsMenuItem.setTypeface(typefaceRegular);

        LinearLayout linearLayoutClients = parentView.findViewById(R.id.clientsMenuItem);
        if (!SDKFlavorConstants.MENU_SHOW_CLIENTS) {
            hideView(linearLayoutClients);
        } else {
            if (userSession.getCapabilities().canViewClients() &&
                    userSession.getCapabilities().canManageClients()) {

                linearLayoutClients.setVisibility(View.VISIBLE);
                linearLayoutClients.setOnClickListener(onClickListener);
            } else {
                hideView(linearLayoutClients);
            }
        }
    }

    /**
     * The sale entry is always clickable; the custom-sale entry is always hidden when the layout
     * has it.
     */
    private void bindSaleMenu(View parentView, View.OnClickListener onClickListener,
                              Typeface typefaceRegular) {

        TextView tvSaleItem = parentView.findViewById(R.id.textViewSaleItem);
        tvSaleItem.setTypeface(typefaceRegular);

        LinearLayout saleMenuItem = parentView.findViewById(R.id.saleMenuItem);
        saleMenuItem.setOnClickListener(onClickListener);

        LinearLayout customSaleMenuItem = parentView.findViewById(R.id.customSaleMenuItem);
        if (customSaleMenuItem != null) {
            customSaleMenuItem.setVisibility(View.GONE);

            TextView tvCustomSaleItem =
                    parentView.findViewById(R.id.textViewCustomSaleItem);
            tvCustomSaleItem.setTypeface(typefaceRegular);
        }
    }

    /**
     * Visibility follows the subsidiary's recharge permission; the view is optional and skipped
     * when missing.
     */
    private void bindRechargeMenu(View parentView,
                                  View.OnClickListener onClickListener,
                                  Typeface typefaceRegular,
                                  MerchantSettings subsidiary) {

        LinearLayout rechargeMenuItem = parentView.findViewById(R.id.rechargeMenuItem);
        if (rechargeMenuItem != null) {
            if (!subsidiary.getCanRecharge()) {
                rechargeMenuItem.setVisibility(View.GONE);
            } else {
                rechargeMenuItem.setVisibility(View.VISIBLE);
                rechargeMenuItem.setOnClickListener(onClickListener);
            }

            TextView tvRechargeItem = parentView.findViewById(R.id.textViewRecharge);
            tvRechargeItem.setTypeface(typefaceRegular);
        }
    }

    private void bindServicePaymentMenu(View parentView,
                                        View.OnClickListener onClickListener,
                                        Typeface typefaceRegular,
                                        MerchantSettings subsidiary) {

        LinearLayout servicePaymentMenuItem =
                parentView.findViewById(R.id.servicePaymentMenuItem);
        if (servicePaymentMenuItem != null) {
            if (!subsidiary.getCanPayServices()) {
                servicePaymentMenuItem.setVisibility(View.GONE);
            } else {
                servicePaymentMenuItem.setVisibility(View.VISIBLE);
                servicePaymentMenuItem.setOnClickListener(onClickListener);
            }

            TextView tvServicePaymentItem =
                    parentView.findViewById(R.id.textViewServicePayment);
            tvServicePaymentItem.setTypeface(typefaceRegular);
        }
    }

    /**
     * Each sub-binder dereferences its menu item without a check, so it is called only when that
     * item exists in the layout.
     */
    private void bindDepositsAndLending(View parentView,
                                        View.OnClickListener onClickListener,
                                        Typeface typefaceRegular,
                                        MerchantSettings subsidiary) {

        LinearLayout depositsUrlMenuItem =
                parentView.findViewById(R.id.depositsUrlMenuItem);
        LinearLayout suppliersPaymentMenuItem =
                parentView.findViewById(R.id.suppliersPaymentMenuItem);
        LinearLayout lendingMenuItem = parentView.findViewById(R.id.lendingMenuItem);

        if (depositsUrlMenuItem != null) {
            bindDepositsUrlMenu(parentView, onClickListener, typefaceRegular,
                    subsidiary);
        }
        if (suppliersPaymentMenuItem != null) {
            bindSuppliersPaymentMenu(parentView, onClickListener, typefaceRegular,
                    subsidiary);
        }
        if (lendingMenuItem != null) {
            bindLendingMenu(parentView, onClickListener, typefaceRegular,
                    subsidiary);
        }
    }

    /**
     * Visibility of the deposits web entry follows the subsidiary's DorbeTix deposits flag; the
     * label typeface is set only when it is shown.
     */
    private void bindDepositsUrlMenu(View parentView,
                                     View.OnClickListener onClickListener,
                                     Typeface typefaceRegular,
                                     MerchantSettings subsidiary) {

        LinearLayout depositsUrlMenuItem =
                parentView.findViewById(R.id.depositsUrlMenuItem);
        if (subsidiary.getDorbeTix().isDepositsWebviewEnabled()) {
            depositsUrlMenuItem.setVisibility(View.VISIBLE);
            depositsUrlMenuItem.setOnClickListener(onClickListener);

            TextView tvDepositsWebViewItem =
                    parentView.findViewById(R.id.textViewDepositsWebView);
            tvDepositsWebViewItem.setTypeface(typefaceRegular);
        } else {
            depositsUrlMenuItem.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the deposits entry, keyed on the suppliers-payment flag.
     */
    private void bindSuppliersPaymentMenu(View parentView,
                                          View.OnClickListener onClickListener,
                                          Typeface typefaceRegular,
                                          MerchantSettings subsidiary) {

        LinearLayout suppliersPaymentMenuItem =
                parentView.findViewById(R.id.suppliersPaymentMenuItem);
        if (subsidiary.getDorbeTix().isSuppliersPaymentWebviewEnabled()) {
            suppliersPaymentMenuItem.setVisibility(View.VISIBLE);
            suppliersPaymentMenuItem.setOnClickListener(onClickListener);

            TextView tvSuppliersPaymentItem =
                    parentView.findViewById(R.id.textViewSuppliersPayment);
            tvSuppliersPaymentItem.setTypeface(typefaceRegular);
        } else {
            suppliersPaymentMenuItem.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern, keyed on the lendings flag.
     */
    private void bindLendingMenu(View parentView,
                                 View.OnClickListener onClickListener,
                                 Typeface typefaceRegular,
                                 MerchantSettings subsidiary) {

        LinearLayout lendingMenuItem = parentView.findViewById(R.id.lendingMenuItem);
        if (subsidiary.getDorbeTix().isLendingsWebviewEnabled()) {
            lendingMenuItem.setVisibility(View.VISIBLE);
            lendingMenuItem.setOnClickListener(onClickListener);

            TextView tvLendingItem = parentView.findViewById(R.id.textViewLending);
            tvLendingItem.setTypeface(typefaceRegular);
        } else {
            lendingMenuItem.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility follows the subsidiary's getTipAvailable value.
     */
    private void bindDepositsMenu(View parentView,
                                  View.OnClickListener onClickListener,
                                  Typeface typefaceRegular,
                                  MerchantSettings subsidiary) {

        TextView tvDepositsItem = parentView.findViewById(R.id.textViewDeposits);
        tvDepositsItem.setTypeface(typefaceRegular);

        LinearLayout depositsMenuItem = parentView.findViewById(R.id.depositsMenuItem);

        if (!subsidiary.getTipAvailable()) {
            hideView(depositsMenuItem);
        } else {
            depositsMenuItem.setVisibility(View.VISIBLE);
            depositsMenuItem.setOnClickListener(onClickListener);
        }
    }

    /**
     * The separator is shown or hidden together with the close-batch entry; either a false flavor
     * flag or a missing capability hides both.
     */
    private void bindCloseBatchMenu(View parentView, View.OnClickListener onClickListener,
                                    Typeface typefaceRegular, UserSession userSession) {

        LinearLayout closeBatchMenuItem = parentView.findViewById(R.id.closeBatchItem);
        if (closeBatchMenuItem != null) {

            View closeBatchSeparator = parentView.findViewById(R.id.closeBatchSeparator);

            if (!GeneralFlavorConstants.MENU_SHOW_CLOSE_BATCH
                    || !userSession.getCapabilities().canCloseBatch()) {

                closeBatchMenuItem.setVisibility(View.GONE);
                closeBatchSeparator.setVisibility(View.GONE);
            } else {
                closeBatchMenuItem.setVisibility(View.VISIBLE);
                closeBatchSeparator.setVisibility(View.VISIBLE);
                closeBatchMenuItem.setOnClickListener(onClickListener);
            }

            TextView tvCloseBatch = parentView.findViewById(R.id.textViewCloseBatch);
            tvCloseBatch.setTypeface(typefaceRegular);
        }
    }

    /**
     * The help entry is visible and clickable only when appSettings.hasError() returns true, and
     * hidden otherwise.
     */
    private void bindHelpMenu(View parentView, View.OnClickListener onClickListener,
                              Typeface typefaceRegular, AppConfig appSettings) {

        TextView tvHelpItem = parentView.findViewById(R.id.textViewHelp);
        tvHelpItem.setTypeface(typefaceRegular);

        LinearLayout helpMenuItem = parentView.findViewById(R.id.helpMenuItem);
        if (!appSettings.hasError())
            hideView(helpMenuItem);
        else {

            helpMenuItem.setVisibility(View.VISIBLE);
            helpMenuItem.setOnClickListener(onClickListener);
        }
    }

    /**
     * An empty help-chat URL from the flavor configuration hides the entry.
     */
    private void bindHelpChatMenu(View parentView, View.OnClickListener onClickListener,
                                  Typeface typefaceRegular) {

        TextView tvHelpChatItem = parentView.findViewById(R.id.textViewHelpChat);
        tvHelpChatItem.setTypeface(typefaceRegular);

        LinearLayout helpChatMenuItem = parentView.findViewById(R.id.helpChatMenuItem);
        if (flavorConfigProvider.getValue().getHelpChatUrl().isEmpty())
            hideView(helpChatMenuItem);
        else {

            helpChatMenuItem.setVisibility(View.VISIBLE);
            helpChatMenuItem.setOnClickListener(onClickListener);
        }
    }

    /**
     * The live-chat entry follows the injected chat service's isAvailable result at bind time.
     */
    private void bindLiveChatMenu(View parentView, View.OnClickListener onClickListener,
                                  Typeface typefaceRegular) {

        TextView tvHelpChatItem = parentView.findViewById(R.id.textViewLiveChat);
        tvHelpChatItem.setTypeface(typefaceRegular);

        LinearLayout liveChatMenuItem = parentView.findViewById(R.id.liveChatMenuItem);
        if (!liveChat.isAvailable())
            hideView(liveChatMenuItem);
        else {

            liveChatMenuItem.setVisibility(View.VISIBLE);
            liveChatMenuItem.setOnClickListener(onClickListener);
        }
    }

    private void bindReferralsMenu(View parentView, View.OnClickListener onClickListener,
                                   Typeface typefaceRegular) {

        TextView tvReferralsItem = parentView.findViewById(R.id.referralsTextView);
        tvReferralsItem.setTypeface(typefaceRegular);

        LinearLayout referralsMenuItem = parentView.findViewById(R.id.referralsMenuItem);
        if (!GeneralFlavorConstants.MENU_SHOW_REFERRALS) {
            hideView(referralsMenuItem);
        } else {
            referralsMenuItem.setVisibility(View.VISIBLE);
            referralsMenuItem.setOnClickListener(onClickListener);
        }
    }

    /**
     * A listener is attached but the entry is always hidden.
     */
    private void bindTermsMenu(View parentView, View.OnClickListener onClickListener,
                               Typeface typefaceRegular) {

        LinearLayout termsMenuItem = parentView.findViewById(R.id.termsMenuItem);
        if (termsMenuItem != null) {
            termsMenuItem.setOnClickListener(onClickListener);
            termsMenuItem.setVisibility(View.GONE);

            TextView tvTermsItem = parentView.findViewById(R.id.textViewAccept);
            tvTermsItem.setTypeface(typefaceRegular);
        }
    }

    /**
     * Always clickable; its LOGOUT tag leads selectDestination to the confirmation dialog.
     */
    private void bindSignoutMenu(View parentView, View.OnClickListener onClickListener,
                                 Typeface typefaceRegular) {

        TextView tvSignoutItem = parentView.findViewById(R.id.textViewSignout);
        tvSignoutItem.setTypeface(typefaceRegular);

        LinearLayout signoutMenuItem = parentView.findViewById(R.id.SignoutMenuItem);
        signoutMenuItem.setOnClickListener(onClickListener);
    }

    /**
     * Visible when the user has either capability; hidden only when both are missing.
     */
    private void bindHistoryMenu(View parentView, View.OnClickListener onClickListener,
                                 Typeface typefaceRegular, UserSession userSession) {

        TextView tvHistoryItem = parentView.findViewById(R.id.textViewHistory);
        tvHistoryItem.setTypeface(typefaceRegular);

        LinearLayout historyMenuItem = parentView.findViewById(R.id.historyMenuItem);

        if (!userSession.getCapabilities().canViewTransactions() && !userSession.getCapabilities().canViewHistory()) {
            hideView(historyMenuItem);
        } else {
            historyMenuItem.setVisibility(View.VISIBLE);
            historyMenuItem.setOnClickListener(onClickListener);
        }
    }

    /**
     * The unread badge starts hidden on every rebind and is shown again only by
     * updateUnreadMessages when the count is positive.
     */
    private void bindFeedbackMenu(View parentView, View.OnClickListener onClickListener,
                                  Typeface typefaceRegular, UserSession userSession) {

        TextView tvFeedbackItem = parentView.findViewById(R.id.textViewFeedback);
        tvFeedbackItem.setTypeface(typefaceRegular);

        LinearLayout feedbackMenuItem = parentView.findViewById(R.id.feedbackMenuItem);
        TextView unreadMessage = parentView.findViewById(R.id.unreadMessage);
        unreadMessage.setVisibility(View.GONE);

        if (userSession.getCapabilities().canSendFeedback()) {
            feedbackMenuItem.setOnClickListener(onClickListener);
            feedbackMenuItem.setVisibility(View.VISIBLE);
        } else {
            hideView(feedbackMenuItem);
        }
    }



    /**
     * A tap only clears the subsidiary details in the view model.
     */
    private void bindTrackingMenu(View parentView, Typeface typeFaceBold, Boolean trackingCodes) {

        ConstraintLayout trackingLayout = parentView.findViewById(R.id.trackingLayout);
        TextView trackingText = parentView.findViewById(R.id.trackingText);

        trackingLayout.setOnClickListener(v -> onTrackingClicked(v));

        trackingText.setTypeface(typeFaceBold);

        trackingLayout.setVisibility(trackingCodes ? View.VISIBLE : View.GONE);
    }

    /**
     * The small entry and the big buy button share the listener and both carry the BUY_READER tag,
     * so they lead to the same destination.
     */
    private void bindTormeNexMenu(View parentView,
                                   View.OnClickListener onClickListener,
                                   Typeface typefaceRegular) {

        TextView tvFeedbackItem =
                parentView.findViewById(R.id.tormeNexTextView);
        tvFeedbackItem.setTypeface(typefaceRegular);

        LinearLayout tormeNexMenuItem =
                parentView.findViewById(R.id.tormeNexMenuItem);
        AppCompatButton tormeNexButton =
                parentView.findViewById(R.id.buyNowButtonBig);

        tormeNexMenuItem.setOnClickListener(onClickListener);
        tormeNexButton.setOnClickListener(onClickListener);
    }

    /**
     * Null events are ignored; the Unit return lets this method serve as the Kotlin-typed observer
     * callback.
     */
    private Unit onReaderStatusChanged(TormeNexStatus event) {

        if (event != null) {
            setTormeNexVisibility(event.isTormeNexAvailable(), event.isReaderPurchased());
        }

        return Unit.INSTANCE;
    }

    /**
     * The navigator is notified before the auth service logs out; the authentication observer then
     * finishes the activity when it sees false.
     */
    private void onLogoutConfirmed(DialogInterface dialogInterface, int which) {
        materialNavigator.onLogout();
        authServiceProvider.getValue().logout();
    }

    /**
     * Only a present false value closes the screen; a true value or a missing value leaves it
     * open.
     */
    private void onAuthenticationChanged(Resource<Boolean> authentication) {
        if (authentication.isPresent() && !authentication.getData()) {
            finish();
            TransitionHelper.backwardTransition(this);
        }
    }


    /**
     * The text is always updated, but the badge shows only for positive counts: 3 shows "3", while
     * 0 or a negative count hides it.
     */
    private void updateUnreadMessages(View parentView, int unreadMessagesCount) {

        TextView unreadMessage = parentView.findViewById(R.id.unreadMessage);
        unreadMessage.setText(Integer.toString(unreadMessagesCount));

        if (unreadMessagesCount <= 0) {
            unreadMessage.setVisibility(View.GONE);
        } else {
            unreadMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A saved bundle wins over the launch intent's "start_destination" extra, and CUSTOM_AMOUNT is
     * used when neither is present.
     */
    private MenuDestination resolveStartDestination(Bundle savedInstanceState) {

        MenuDestination startDestination = MenuDestination.CUSTOM_AMOUNT;

        if (savedInstanceState != null) {

            startDestination = (MenuDestination) savedInstanceState.getSerializable("key_selected_menu_item");

        } else if (getIntent().hasExtra("start_destination")) {

            startDestination = (MenuDestination) getIntent().getSerializableExtra("start_destination");
        }
        return startDestination;
    }

    /**
     * Wraps the launch in a Unit-returning method so it fits the dialog button's callback type.
     */
    private Unit launchOsUpdate(){
        launchOsUpdateActivity();
        return Unit.INSTANCE;
    }

    /**
     * Takes the first run of six consecutive digits in Build.ID and compares it numerically with
     * the threshold. For example, a build whose first six-digit run is 200000 is below 220730 and
     * gets the dialog, while an ID with no six-digit run never does.
     */
    private void checkOsVersion() {
        Pattern pattern = Pattern.compile("[0-9][0-9][0-9][0-9][0-9][0-9]");
        Matcher matcher = pattern.matcher(Build.ID);

        Integer minimumBuildVersion = 220730;

        if (matcher.find() && Integer.parseInt(matcher.group()) < minimumBuildVersion) {
            new GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
                    .setTitle("Debes actualizar el sistema operativo de tu SmartPOS")
                    .setContentText(
                            "Por favor, actualiza tu dispositivo para poder continuar operando, esto puede demorar aproximadamente hasta 10 minutos dependiendo de tu conexión a internet")
                    .addButton(
                            "Actualizar",
                            GenericAlertDialog.ButtonStyle.NORMAL,
                            this::launchOsUpdate
                    )
                    .build(this)
                    .show();
        }
    }

    /**
     * Starts a fixed external component with two host and port extras. Any exception from
     * startActivity, such as ActivityNotFoundException when that app is not installed, is
     * swallowed and replaced by a warning dialog.
     */
    private void launchOsUpdateActivity() {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.ubx.dukpt", "com.ubx.update.view.UpdateViewActivity");
            intent.putExtra("IP_OTA", "nota.urovo.com");
            intent.putExtra("PORT_OTA", "7000");
            startActivity(intent);
        } catch (Exception ignored) {
            new GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                    .setTitle("Ocurrió un error")
                    .setContentText(
                            "La actualización del sistema operativo no pudo realizarse, por favor volvé a intentarlo mas tarde")
                    .addButton(
                            "Entendido",
                            GenericAlertDialog.ButtonStyle.NORMAL
                    )
                    .build(this)
                    .show();
        }
    }

    private void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Adapts the Integer from the LiveData to updateUnreadMessages' int parameter by unboxing.
     */
    private void updateUnreadBadge(View view, Integer unread) {
        updateUnreadMessages(view, unread);
    }

    private Unit onSuspendedAlertDismissed() {
        getViewModel().dismissSuspension();
        return Unit.INSTANCE;
    }

    /**
     * The warning appears only when the navigation says to show it, and its dismiss button tells
     * the view model through dismissSuspension.
     */
    private Unit onSuspendedAccount(ShowMerchantAccountSuspendedNotificationNavigation suspension) {

        if (suspension.getShow()) {
            new GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                    .setTitle(R.string.suspended_merchant_account_alert_title)
                    .setContentText(R.string.suspended_merchant_account_message)
                    .addButton(
                            getString(R.string.understood),
                            GenericAlertDialog.ButtonStyle.DISMISS,
                            () -> onSuspendedAlertDismissed()
                    )
                    .build(this)
                    .show();
        }

        return Unit.INSTANCE;
    }

    /**
     * The flexible-update dialog's two buttons differ only in the flag: true for update now, false
     * for later.
     */
    private Unit acceptReaderUpdate() {
        getViewModel().triggerFlexibleUpdate(true);
        return Unit.INSTANCE;
    }

    private Unit dismissReaderUpdate() {
        getViewModel().triggerFlexibleUpdate(false);
        return Unit.INSTANCE;
    }

    /**
     * Reports the notification id to the view model when the user acknowledges the alert.
     */
    private Unit acknowledgeDialog(NotificationItem item) {
        getViewModel().updateSessionCode(item.getId());
        return Unit.INSTANCE;
    }

    /**
     * Reader selection is started for result with request code 101 and a forward transition; false
     * does nothing.
     */
    private Unit onReaderSelectionResult(Boolean selectReader) {

        if (selectReader) {
            startActivityForResult(
                    readerConfigNavigationProvider
                            .getValue()
                            .getReaderSelectionIntent(true)
                            .build(this),
                    101
            );

            TransitionHelper.forwardTransition(this);
        }

        return Unit.INSTANCE;
    }

    /**
     * The navigation argument is not read; the dialog content is fixed and the buttons drive
     * acceptReaderUpdate or dismissReaderUpdate.
     */
    private Unit showReaderUpdateDialog(NavigationDirection navigationDirection) {

        new GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
                .setTitle(R.string.reader_update_available_title)
                .setContentText(R.string.reader_update_available_message)
                .addButton(
                        R.string.action_update_now,
                        GenericAlertDialog.ButtonStyle.NORMAL,
                        () -> acceptReaderUpdate()
                )
                .addButton(
                        R.string.action_later,
                        GenericAlertDialog.ButtonStyle.DISMISS,
                        () -> dismissReaderUpdate()
                )
                .build(this)
                .show();

        return Unit.INSTANCE;
    }

    /**
     * Only the first tracking code of the event is passed to the details screen.
     */
    private Unit openTrackingDetails(TrackingEvent trackingEvent) {

        if (trackingEvent != null) {
            Intent intent = new Intent(getApplicationContext(), TrackingDetailsActivity.class);

            intent.putExtras(TrackingDetailsActivity.Companion.toBundle((trackingEvent.getTrackingCodes().get(0))));
            startActivity(intent);
            TransitionHelper.doTransitionWith(this, TransitionHelper.TRANSITION.FORWARD);
        }

        return Unit.INSTANCE;
    }

    /**
     * The immediate-update dialog's buttons call triggerImmediateUpdate with true to update and
     * false to use another reader.
     */
    private Unit updateReaderNow() {
        getViewModel().triggerImmediateUpdate(true);
        return Unit.INSTANCE;
    }

    private Unit useOtherReader() {
        getViewModel().triggerImmediateUpdate(false);
        return Unit.INSTANCE;
    }

    /**
     * Null events are skipped; empty URLs are then dropped by openWebSite.
     */
    private Unit openUrlFromEvent(TormeNexURL urlEvent) {
        if (urlEvent != null) {
            openWebSite(urlEvent.getUrl());
        }
        return Unit.INSTANCE;
    }

    /**
     * A null navigation is ignored; otherwise its request's user data starts the chat.
     */
    private Unit openLiveChat(LiveChatNavigation liveChat) {
        if(liveChat!=null)
        startLiveChat(liveChat.getRequest());
        return Unit.INSTANCE;
    }

    /**
     * Opens the user-data screen with an upward transition whatever the navigation argument holds.
     */
    private Unit openUserData(NavigationDirection navigationDirection) {

        startActivity(userDataNavigationProvider.getValue()
                .getUserDataIntent().build(this));

        TransitionHelper.inToUpTransition(this);
        return Unit.INSTANCE;
    }

    private Unit openUrl(TormeNexURL urlEvent){
        openWebSite(urlEvent.getUrl());
        return Unit.INSTANCE;
    }

    private Unit openSettings(NavigationDirection navigationDirection) {
        openSettingsScreen();
        return Unit.INSTANCE;
    }

    private Unit showReaderImmediateUpdateDialog(NavigationDirection navigationDirection) {

        new GenericAlertDialog.Builder(
                GenericAlertDialog.DialogType.DEFAULT
        ).setTitle(R.string.reader_update_immediate)
                .setContentText(R.string.reader_update_immediate_description)
                .addButton(
                        R.string.update_reader,
                        GenericAlertDialog.ButtonStyle.NORMAL,
                        () -> updateReaderNow()
                )
                .addButton(
                        R.string.action_use_other_reader,
                        GenericAlertDialog.ButtonStyle.DISMISS,
                        () -> useOtherReader()
                )
                .build(this)
                .show();

        return Unit.INSTANCE;
    }

    /**
     * Both the flexible and the retry events open the same flexible-update screen for the event's
     * reader.
     */
    private Unit openReaderFlexibleUpdate(DataEvent<ReaderModel> readerModelEvent) {

        if (readerModelEvent != null) {
            startActivity(
                    readerConfigNavigationProvider.getValue()
                            .getReaderFlexibleUpdateIntent(readerModelEvent.getData()).build(this)
            );

            TransitionHelper.forwardTransition(this);
        }
        return Unit.INSTANCE;
    }

    private Unit openReaderFlexibleUpdateRetry(DataEvent<ReaderModel> readerModelEvent) {

        if (readerModelEvent != null) {
            startActivity(
                    readerConfigNavigationProvider.getValue()
                            .getReaderFlexibleUpdateIntent(readerModelEvent.getData()).build(this)
            );

            TransitionHelper.forwardTransition(this);
        }

        return Unit.INSTANCE;
    }

    /**
     * Shows the current destination with the login data carried by the event.
     */
    private void onReaderDataLoaded(DataEvent<ChangeFragmentNavigation> navigationEvent) {

        showDestinationFragment(selectedDestination, false, false, navigationEvent.getData()
                .getLoginData());
    }

    private void onTrackingClicked(View v) {

        getViewModel().clearSubsidiaryDetails();
    }
}
