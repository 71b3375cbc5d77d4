/*
 * Runs the home screen: taps on the bottom navigator are passed to HomeViewModel as a
 * SettingsSection, and observers react to the view model's data and one-shot events by replacing
 * the fragment in the container, starting other activities, showing alerts or sliding the bottom
 * bar. Padding depends on three inputs that can arrive in any order: the views' original padding
 * (read on first layout), the window insets (from the root listener) and the current section (from
 * userDataTrigger). Each arrival re-applies padding from whatever is known so far, and steps skip
 * while an input is still null. replaceFragment also highlights the matching tab and, once the
 * transaction has run, asks the view model to read the user's data again.
 */
package main.view.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.ixvaza.feature.biometricPublic.BiometricNavigation
import com.ixvaza.feature.prepaidCard.PrepaidCardNavigation
import com.ixvaza.featureUserDataPublic.FeatureUserDataNavigation
import com.ixvaza.features.salePublic.SaleNavigation
import com.ixvaza.history.modernHistory.ModernHistoryFragment
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.HomeActivityLayoutBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.runOnceOnGlobalLayout
import com.ixvaza.view.extensions.setPadding
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.extensions.toggleStatusBarColor
import app.menu.BusinessFragment
import app.settings2.MaterialSettingsFragment
import app.viewmodel.MainViewModel
import main.view.home2.HomeViewModel
import main.view.home.account.tellaTiaSelection.view.TellaTiaSelectionActivity
import menu.SettingsDestination
import menu.SettingsSection
import wallet.home.AccountFragment as WalletHomeFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

internal class HomeActivity : AppCompatActivity() {

    private lateinit var binding: HomeActivityLayoutBinding
    private lateinit var sharedViewModel: MainViewModel
    /**
     * Latest insets from the root listener; null until the first dispatch, and while null the
     * inset-adding paddings leave the views unchanged.
     */
    private var windowInsets: WindowInsetsCompat? = null
    /**
     * Shared by the layout callbacks, the insets listener and the userDataTrigger observer for the
     * life of this activity instance.
     */
    private var insetState = InsetData()
    /**
     * True only while a tap is being passed to the view model.
     */
    private var isNavigating = false

    private val homeViewModel: HomeViewModel by viewModel()
    private val biometricNavigation: BiometricNavigation by inject()
    private val featureUserDataNavigation: FeatureUserDataNavigation by inject()
    private val prepaidCardNavigation: PrepaidCardNavigation by inject()
    /**
     * Resolved from Koin with the "wallet" qualifier rather than the unqualified binding.
     */
    private val saleNavigation: SaleNavigation by inject(named("wallet"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        // The binding must exist before setupViews and observeHomeViewModel, because both read it.
        binding = DataBindingUtil.setContentView(this, R.layout.home_activity_layout)
        binding.lifecycleOwner = this
        binding.homeViewModel = homeViewModel
        setupViews()
        observeHomeViewModel()
    }

    private fun setupViews() {
        // The pass runs on a later traversal, after the listener below is installed, so
        // windowInsets gets filled even if insets were dispatched before.
        ViewCompat.requestApplyInsets(binding.root)
        // The callback is always enabled, so the platform's default back handling never runs here
        // and the view model decides what back does.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                homeViewModel.onBackRequestedByUser()
            }
        })
        setSupportActionBar(binding.toolbar)

        binding.bottomNavigator.setOnNavigationItemSelectedListener { item ->
            // Reject selections raised while a previous selection is still being handled
            if (isNavigating) return@setOnNavigationItemSelectedListener false
            isNavigating = true

            // The when is an expression: each branch yields the section passed to
            // onOptionSelected, and any other id throws IllegalArgumentException out of the
            // listener.
            when (item.itemId) {
                R.id.action_account -> {
                    SettingsSection.Account
                }

                R.id.action_business -> {
                    SettingsSection.Business
                }

                R.id.action_sale -> {
                    SettingsSection.Sale
                }

                R.id.action_history -> {
                    SettingsSection.History
                }

                R.id.action_settings -> {
                    SettingsSection.Settings
                }

                else -> {
                    throw IllegalArgumentException("Id is not a valid action")
                }
            }.let { direction ->
                homeViewModel.onOptionSelected(direction)
            }

            // Cleared so later taps are accepted, and returning true lets the navigator mark the
            // item as selected.
            isNavigating = false
            true
        }

        binding.fragmentContainer.run {
            runOnceOnGlobalLayout {
                // Read on the first layout, before any inset is added, so it stays the baseline
                // that insets are added to.
                insetState.fragmentOriginalPadding = Rect(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
                // The section may have arrived before this first layout; if so, its padding is
                // applied now.
                if (insetState.currentOption != null) applyInsetsForOption()
            }
        }

        binding.appBarLayout.run {
            runOnceOnGlobalLayout {
                insetState.navBarOriginalPadding = Rect(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
                if (insetState.currentOption != null) applyAppBarInsetsForOption()
            }
        }

        // The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clRoot) { _, insets ->
            windowInsets = insets
            applyInsetsForOption()
            applyAppBarInsetsForOption()
            insets
        }
    }

    private fun observeHomeViewModel() {
        // The section is stored here and its padding is applied with the latest insets; fullscreen
        // is set only once per activity instance.
        homeViewModel.userDataTrigger.observeAsData(this) { option ->
            insetState.currentOption = option
            applyInsetsForOption()
            applyAppBarInsetsForOption()
            // Visibility, status bar and fullscreen are set only from this observer, so the insets
            // listener never changes them.
            applyAppBarVisibility(option)
            applyStatusBarForOption(option)
            if (!insetState.fullscreenSet) {
                setFullscreen()
                insetState.fullscreenSet = true
            }
        }

        // When the flag is false, the Account tab is hidden from the bottom bar.
        homeViewModel.administratorFlag.observeAsData(this) { option ->
            binding.bottomNavigator.menu.findItem(R.id.action_account).run {
                isVisible = option
            }
        }

        // Each navigation event puts a new fragment instance in the container, replacing whatever
        // was shown.
        homeViewModel.saleNavigation.observeAsEvent(this) {
            replaceFragment(
                saleNavigation.getSaleFragment(),
                R.id.action_sale
            )
        }

        homeViewModel.businessNavigation.observeAsEvent(this) {
            replaceFragment(
                BusinessFragment(),
                R.id.action_business
            )
        }

        // The history fragment is built from the loginData carried by the event.
        homeViewModel.historyState.observeAsEvent(this) {
            replaceFragment(
                ModernHistoryFragment.newInstance(it.loginData),
                R.id.action_history
            )
        }

        homeViewModel.settingsState.observeAsEvent(this) {
            replaceFragment(
                MaterialSettingsFragment.newInstance(),
                R.id.action_settings
            )
        }

        homeViewModel.accountNavigation.observeAsEvent(this) {
            // The event fires again each time the user's data is read again; the account tab on
            // screen stays (with what it has open).
            if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) !is WalletHomeFragment) {
                replaceFragment(WalletHomeFragment(), R.id.action_account)
            }
        }

        // The task is moved to the back instead of this activity being finished, so it stays alive
        // underneath.
        homeViewModel.completeEvent.observeAsEvent(this) {
            moveTaskToBack(true)
        }

        // A true value slides the bar in and a false value slides it out.
        homeViewModel.loadingEvent.observeAsEvent(this) {
            if (it) {
                animateBottomNavigationIn()
            } else {
                animateBottomNavigationOut()
            }
        }

        // The card request screen opens over this activity, which stays in the stack while the
        // view model ends the session.
        homeViewModel.cardsEmptyEvent.observeAsEvent(this) {
            startActivity(prepaidCardNavigation.newCarRequestIntent.build(this))
            TransitionHelper.inToUpTransition(this)
            homeViewModel.endSession()
        }

        // Unlike biometricEvent below, this finishes the home activity, so backing out of the
        // biometric screen doesn't return here.
        homeViewModel.identityPendingEvent.observeAsEvent(this) {
            startActivity(biometricNavigation.getBiometricIntent().build(this))
            TransitionHelper.inToUpTransition(this)
            finish()
        }

        homeViewModel.cashOutEvent.observeAsEvent(this) {
            // Explicit intent for the selection screen, with its arguments added as extras.
            val intent = Intent(
                applicationContext,
                TellaTiaSelectionActivity::class.java
            ).apply {
                putExtras(TellaTiaSelectionActivity.createArguments())
            }

            startActivity(intent)
            TransitionHelper.inToUpTransition(this)
        }

        homeViewModel.biometricEvent.observeAsEvent(this) {
            startActivity(biometricNavigation.getBiometricIntent().build(this))
            TransitionHelper.inToUpTransition(this)
        }

        homeViewModel.userDataEvent.observeAsEvent(this) {
            startActivity(featureUserDataNavigation.userDataIntent.build(this))
            TransitionHelper.inToUpTransition(this)
        }

        // Observed as data, so each new value shows its dialog, and the dismiss button reports
        // back to the view model through onError.
        homeViewModel.error.observeAsData(this) {
            when (it) {
                is SettingsDestination.CloseDestination -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(R.string.cashout_method_cbu_not_available_title)
                        .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                            homeViewModel.onError(it)
                        }
                        .build(this)
                        .show()
                }

                is SettingsDestination.BackDestination -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(R.string.cashout_method_not_available_for_subusers_title)
                        .setContentText(R.string.cashout_method_not_available_for_subusers_message)
                        .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                            homeViewModel.onError(it)
                        }
                        .build(this)
                        .show()
                }

                // The neutral state shows nothing.
                SettingsDestination.HomeDestination -> Unit
            }
        }
    }

    // Sale and Settings draw behind the system bars, so their container gets the insets added
    private fun applyInsetsForOption() {
        // Every other section, and a null one, restores the original padding, which removes any
        // insets added earlier. Example: original top 16 and status bar inset 24 give Sale a top
        // of 40, and switching to Account returns it to 16.
        when (insetState.currentOption) {
            SettingsSection.Sale, SettingsSection.Settings -> applyFragmentPadding()
            else -> applyFragmentContainerPadding()
        }
    }

    // Only History shows the app bar, which then gets the insets added
    private fun applyAppBarInsetsForOption() {
        // Padding is always computed from the saved original, so repeated inset dispatches never
        // add the insets twice.
        when (insetState.currentOption) {
            SettingsSection.History -> applyAppBarPadding()
            else -> applyAppBarContainerPadding()
        }
    }

    /**
     * Account toggles the status bar color and the other four listed sections set it; any other
     * value leaves it unchanged.
     */
    private fun applyStatusBarForOption(option: SettingsSection) {
        when (option) {
            SettingsSection.Account -> toggleStatusBarColor()
            SettingsSection.Business, SettingsSection.Sale, SettingsSection.History, SettingsSection.Settings -> setStatusBarColor()
            else -> {}
        }
    }

    private fun applyAppBarVisibility(option: SettingsSection) {
        when (option) {
            // Only History shows the app bar; any other value returns without changing its
            // visibility.
            SettingsSection.Account, SettingsSection.Sale, SettingsSection.Business, SettingsSection.Settings -> binding.appBarLayout.setVisibility(View.GONE)
            SettingsSection.History -> binding.appBarLayout.setVisibility(View.VISIBLE)
            else -> return
        }
    }

    private fun replaceFragment(fragment: Fragment, id: Int) {
        // Setting selectedItemId highlights the matching tab and goes through the item-selected
        // listener above.
        binding.bottomNavigator.selectedItemId = id
        supportFragmentManager.commit {
            // commit runs later, and this callback runs only after the new fragment is in the
            // container.
            runOnCommit { homeViewModel.onUserDataRequested() }
            // The entering fragment fades in; 0 means the leaving one has no animation.
            setCustomAnimations(R.anim.layout_in_alpha, 0)
            replace(R.id.fragmentContainer, fragment)
        }
    }

    private fun animateBottomNavigationOut() {
        val nav = binding.bottomNavigator
        // The bar slides down by its own height and becomes GONE only once the slide has finished,
        // so it stays visible while moving.
        nav.animate()
            .translationY(nav.height.toFloat())
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    nav.setVisibility(View.GONE)
                }
            })
            .start()
    }

    private fun animateBottomNavigationIn() {
        val nav = binding.bottomNavigator
        nav.animate()
            .translationY(0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                // It is made VISIBLE at the start, so it can be seen sliding back up to its
                // resting position.
                override fun onAnimationStart(animation: Animator) {
                    nav.setVisibility(View.VISIBLE)
                }
            })
            .start()
    }

    private fun applyFragmentContainerPadding() {
        // Before the first layout the original is null and nothing changes.
        insetState.fragmentOriginalPadding?.let {
            binding.fragmentContainer.setPadding(it)
        }
    }

    private fun applyAppBarContainerPadding() {
        insetState.navBarOriginalPadding?.let {
            binding.appBarLayout.setPadding(it)
        }
    }

    /**
     * Needs both the original padding and the insets; if either is missing, the padding is left as
     * it is. Example: original (0,16,0,0) with insets (0,24,0,48) gives (0,40,0,48).
     */
    private fun applyFragmentPadding() {
        val rect = insetState.fragmentOriginalPadding ?: return
        val insets = windowInsets ?: return
        binding.fragmentContainer.setPadding(
            rect.left + insets.systemWindowInsetLeft,
            rect.top + insets.systemWindowInsetTop,
            rect.right + insets.systemWindowInsetRight,
            rect.bottom + insets.systemWindowInsetBottom
        )
    }

    /**
     * Same sum as applyFragmentPadding, using the app bar's own original padding.
     */
    private fun applyAppBarPadding() {
        val rect = insetState.navBarOriginalPadding ?: return
        val insets = windowInsets ?: return
        binding.appBarLayout.setPadding(
            rect.left + insets.systemWindowInsetLeft,
            rect.top + insets.systemWindowInsetTop,
            rect.right + insets.systemWindowInsetRight,
            rect.bottom + insets.systemWindowInsetBottom
        )
    }

    /**
     * fullscreenSet turns true once and stays true; the two Rects stay null until their views'
     * first layout; currentOption is null until userDataTrigger first emits.
     */
    private data class InsetData(
        var fullscreenSet: Boolean = false,
        var currentOption: SettingsSection? = null,
        var fragmentOriginalPadding: Rect? = null,
        var navBarOriginalPadding: Rect? = null,
    )
}
