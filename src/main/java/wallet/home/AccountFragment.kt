/*
 * Shows the wallet account screen: it binds the layout to a screen-scoped WalletViewModel and an
 * activity-scoped HomeViewModel, then turns the view model's LiveData state and events into a
 * loading overlay, error dialogs, a paged movements list and launches of other activities. A
 * CoordinatorLayout behavior on the swipe-refresh container reports when the movements panel moves
 * between Top, Bottom and other positions. Those changes drive the status bar color, account
 * reloads, tab resets and whether the back-press callback is enabled. Selecting a tab fades the
 * list out and changes the view model's filter, and the next movements emission fades it back in.
 * Results from launched screens return through onActivityResult or two registered launchers and
 * are passed to the view model.
 */
package wallet.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.EntryType
import app.result.ActivityResult as HostActivityResult
import com.ixvaza.digitalAccount.payments.withQRCode.PaymentWithQRNavigation
import com.ixvaza.feature.prepaidCard.PrepaidCardNavigation
import com.ixvaza.featureCashinPublic.FeatureCashInNavigation
import com.ixvaza.featureServicespaymentPublic.FeatureServicesPaymentNavigation
import com.ixvaza.features.bankAccountSetupPublic.navigation.BankAccountSetupNavigation
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.AccountFragmentLayoutBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateMargins
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.extensions.showWarningDialog
import com.ixvaza.viewutils.extensions.toggleStatusBarColor
import com.google.android.material.tabs.TabLayout
import main.view.home2.HomeViewModel
import main.view.deposits.view.DepositsActivity
import main.view.home.account.cards.CardsActivity
import main.view.home.account.jalvono.view.JalvoNoActivity
import main.view.home.account.dalmera.DalmeRaActivity
import main.view.home.account.transfer.view.WithdrawSuccessActivity
import main.view.home.account.view.movementsbehaviour.AccountMovementsScrollBehavior
import main.view.services.view.ServicesActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import walletpay.ServiceCategory2
import wallet.AccountError
import wallet.AccountError.AccountErrorType
import wallet.PagedMovements
import wallet.TransferToThirdPartyNavigationDirection
import app.deposit.transfer.WalletWithdrawBottomSheet

@Suppress("TooManyFunctions")
internal class AccountFragment : Fragment() {

    private companion object {
        // Request code used when opening a service payment screen
        const val REQUEST_SERVICE = 1
    }

    /**
     * Assigned in onCreateView and read by every view access below, so nothing that touches views
     * may run before onCreateView.
     */
    private lateinit var binding: AccountFragmentLayoutBinding
    /**
     * Created in setupViews; onLoadingChanged uses it, which is why onViewCreated calls setupViews
     * before observeViewModel.
     */
    private lateinit var loadingView: LoadingViewInterface

    /**
     * Koin gives accountViewModel this fragment's scope, while homeViewModel is shared with the
     * host activity and outlives this fragment's view.
     */
    private val accountViewModel: WalletViewModel by viewModel()
    private val homeViewModel: HomeViewModel by activityViewModel()

    /**
     * These are resolved from Koin on first access. Each one supplies an intent builder that is
     * built with requireContext, so it is only used while the fragment is attached.
     */
    private val servicesPaymentNavigation: FeatureServicesPaymentNavigation by inject()
    private val cashInNavigation: FeatureCashInNavigation by inject()
    private val paymentWithQrNavigation: PaymentWithQRNavigation by inject()
    private val prepaidCardNavigation: PrepaidCardNavigation by inject()

    /**
     * This is created once per fragment instance and kept across view recreation. setupViews
     * attaches it to each new RecyclerView.
     */
    private val movementsAdapter: MovementsAdapter by lazy {
        MovementsAdapter()
    }

    /**
     * This is declared above bankAccountSetupLauncher because that launcher's initializer calls it
     * while the fragment is being constructed, and property initializers run top to bottom.
     */
    private val bankAccountSetupNavigation: BankAccountSetupNavigation by inject()

    /**
     * Read from the current binding on each access, so it must not be read before onCreateView
     * assigns binding.
     */
    private val scrollBehavior: AccountMovementsScrollBehavior
        get() = getScrollBehavior()

    /**
     * fadeOutMovements sets this and fadeInMovements clears it. A movements update that does not
     * follow a tab change is therefore shown without a fade.
     */
    private var isFadingOut = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Resetting this makes the first insets dispatch on the newly inflated view reinitialize
        // the scroll behavior against the new layout.
        insetsApplied = false

        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = AccountFragmentLayoutBinding.inflate(inflater, container, false)
        // Data binding expressions observe LiveData through this owner, so they stop updating when
        // the view is destroyed, not the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = accountViewModel
        binding.homeViewModel = homeViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: setupViews creates loadingView and installs the position listener
        // before any observer or restored scroll state can use them.
        setupViews()

        observeViewModel()

        restoreScrollState(savedInstanceState)
    }

    /**
     * On first creation there is nothing to restore, and the behavior keeps its initial position.
     */
    private fun restoreScrollState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            scrollBehavior.restoreState(savedInstanceState, binding.clRoot)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // This is paired with restoreState in restoreScrollState, which gives the behavior back
        // the panel position after recreation.
        scrollBehavior.saveState(outState)
    }

    private fun setupViews() {
        // The overlay inflates dialog_loading on top of clRoot.
        loadingView = OverlayLoadingViewHelper(
            binding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )

        // The callback is bound to viewLifecycleOwner, so it is removed with the view. It starts
        // disabled and is only enabled once the panel leaves Bottom.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        movementsAdapter.movementClickListener = {
            accountViewModel.onMovementSelected(it)
        }
        // Reaching the end of the loaded items asks the view model for the next page through
        // refreshMovements.
        movementsAdapter.loadMoreListener = {
            accountViewModel.refreshMovements()
        }
        binding.lMovements.rvMovements.apply {
            adapter = movementsAdapter
            layoutManager = LinearLayoutManager(this@AccountFragment.context)
            itemAnimator = DefaultItemAnimator()
        }
        // The spinner this starts is cleared in onLoadingChanged when loading turns false.
        binding.srlSwipe.setOnRefreshListener {
            onRefresh()
        }
        // Paying a QR from the balance is shown only when the wallet's features offer it.
        binding.layoutActions.findViewById<View>(R.id.button_payWithQr).setOnClickListener {
            accountViewModel.requestDebitMovements()
        }
        // The wallet's services: the companies' bills, phone recharges and transport cards.
        binding.root.findViewById<View>(R.id.button_servicesPayment).setOnClickListener { accountViewModel.requestServicesPayment() }
        binding.root.findViewById<View>(R.id.button_phoneRecharge).setOnClickListener { accountViewModel.requestPhoneService() }
        binding.root.findViewById<View>(R.id.button_sube).setOnClickListener { accountViewModel.requestSubeService() }

        // Each position change updates three things in turn: the status bar, what happens on
        // arriving at the new position, and the cleanup for leaving the old one.
        scrollBehavior.setPositionListener(object :
            AccountMovementsScrollBehavior.PositionListener {
            override fun onPositionChanged(
                oldPosition: AccountMovementsScrollBehavior.Position,
                newPosition: AccountMovementsScrollBehavior.Position
            ) {
                // Only Top uses setStatusBarColor. Every other position uses toggleStatusBarColor.
                if (newPosition == AccountMovementsScrollBehavior.Position.Top) {
                    activity?.setStatusBarColor()
                } else {
                    activity?.toggleStatusBarColor()
                }

                when (newPosition) {
                    AccountMovementsScrollBehavior.Position.Top -> accountViewModel.reloadAccount()
                    // At Bottom the callback is disabled, so back presses fall through to the
                    // activity's other handlers. Leaving Bottom enables it again.
                    AccountMovementsScrollBehavior.Position.Bottom -> backPressedCallback.isEnabled = false
                    else -> Unit
                }
                when (oldPosition) {
                    AccountMovementsScrollBehavior.Position.Top -> {
                        // Leaving Top clears the account and movements, then returns the list to
                        // the first tab.
                        accountViewModel.clearAccountAndMovements()
                        val tabs = binding.lMovements.tlTabs

                        // Calling select on a tab that is already selected only triggers
                        // onTabReselected, which does nothing here. So when tab 0 is already
                        // selected, the list is scrolled back smoothly instead.
                        if (tabs.selectedTabPosition != 0) {
                            tabs.getTabAt(0)?.select()
                        } else {
                            binding.lMovements.rvMovements.smoothScrollToPosition(0)
                        }
                    }
                    AccountMovementsScrollBehavior.Position.Bottom -> backPressedCallback.isEnabled = true
                    else -> Unit
                }
            }
        })

        // Each known tab fades the list out for 200 ms, then jumps to the first item and sets the
        // filter. For example, tab 1 leads to setCreditFilter, and the fade-in follows the next
        // movements emission. Positions above 2 do nothing.
        binding.lMovements.tlTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        fadeOutMovements {
                            binding.lMovements.rvMovements.scrollToPosition(0)
                            accountViewModel.resetFilterToAll()
                        }
                    }
                    1 -> {
                        fadeOutMovements {
                            binding.lMovements.rvMovements.scrollToPosition(0)
                            accountViewModel.setCreditFilter()
                        }
                    }
                    2 -> {
                        fadeOutMovements {
                            binding.lMovements.rvMovements.scrollToPosition(0)
                            accountViewModel.setDebitFilter()
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })


        // The top margin follows the status bar inset on every dispatch, but the behavior is only
        // reinitialized on the first dispatch after each onCreateView.
        ViewCompat.setOnApplyWindowInsetsListener(binding.tvUserName) { view, insets ->
            view.updateMargins(insets.systemWindowInsetTop)
            if (!insetsApplied) {
                // Reads the behavior from the current layout params.
                getScrollBehavior().reinitialize(binding.clRoot)
            }
            insetsApplied = true
            insets
        }
    }

    private var insetsApplied: Boolean = false

    private fun onRefresh() {
        accountViewModel.reloadAccount()
    }

    private fun observeViewModel() {
        accountViewModel.apply {
            // Every observer below uses viewLifecycleOwner, so it is removed when the view is
            // destroyed and registered again on the next onViewCreated.
            loading.observe(viewLifecycleOwner) {
                onLoadingChanged(it)
            }
            error.observe(viewLifecycleOwner) {
                onErrorChanged(it)
            }
            movements.observe(viewLifecycleOwner) {
                onMovementsChanged(it)
            }

            // If the bank account needs setup or editing, the setup contract is launched with
            // false. Otherwise the withdraw bottom sheet opens directly.
            withdrawNavigation.observeAsEvent(viewLifecycleOwner) { transferState ->
                if (transferState.mustSetupBankAccount || transferState.editBankAccount) {
                    bankAccountSetupLauncher.launch(false)
                } else {
                    WalletWithdrawBottomSheet.newInstance().show(childFragmentManager, "")
                }
            }

            // This launches the same contract with true instead of false, but only while the
            // fragment is attached. The result is handled by the callback of
            // bankAccountSetupLauncher.
            walletNavigation.observeAsEvent(viewLifecycleOwner) {
                if (context != null) {
                    bankAccountSetupLauncher.launch(true)
                }
            }

            bankAccountSelection.observeAsEvent(viewLifecycleOwner) { selected ->
                WalletWithdrawBottomSheet.newThirdPartyInstance(
                    TransferToThirdPartyNavigationDirection(selected.bankAccount)
                ).show(childFragmentManager, "")
            }

            navigateToService.observeAsEvent(viewLifecycleOwner) {
                // The when has no else, so it only compiles while these three cases cover
                // ServiceCategory2.
                val intentBuilder = when (it.serviceType) {
                    ServiceCategory2.SUBE -> ServicesActivity.createIntent("Transport")
                    ServiceCategory2.PHONE -> ServicesActivity.createIntent("Phone")
                    ServiceCategory2.ALL_SERVICES -> servicesPaymentNavigation.getServicesPaymentIntent()
                }
                // Screens opened here return to onActivityResult under REQUEST_SERVICE, and a
                // RESULT_OK there reloads the account.
                startActivityForResult(intentBuilder.build(requireContext()), REQUEST_SERVICE)
            }

            debitNavigation.observeAsEvent(viewLifecycleOwner) {
                startActivity(paymentWithQrNavigation.getPaymentWithQRIntent().build(requireContext()))
            }

            creditNavigation.observeAsEvent(viewLifecycleOwner) {
                startActivity(cashInNavigation.getCashInIntent().build(requireContext()))
            }

            transferFlowState.observeAsEvent(viewLifecycleOwner) {
                // Only a true value reloads. False is ignored.
                if (it) {
                    accountViewModel.reloadAccount()
                }
            }

            transferNavigation.observeAsEvent(viewLifecycleOwner) { withdrawSuccessAction ->
                val intent = Intent(context, WithdrawSuccessActivity::class.java)
                intent.putExtras(WithdrawSuccessActivity.createArgs(withdrawSuccessAction.transferState))
                startActivity(intent)
            }

            walletDeposit.observeAsEvent(viewLifecycleOwner) {
                val intent = Intent(context, DalmeRaActivity::class.java)
                startActivity(intent)
                // The transition is applied right after startActivity so it animates the screen
                // just launched.
                TransitionHelper.forwardTransition(requireActivity())
            }

            walletBalance.observeAsEvent(viewLifecycleOwner) {
                val intent = Intent(context, DepositsActivity::class.java)
                startActivity(intent)
                TransitionHelper.forwardTransition(requireActivity())
            }

            selectedMovement.observeAsEvent(viewLifecycleOwner) { navigationEvent ->
                val intent = Intent(context, JalvoNoActivity::class.java).apply {
                    putExtras(
                        JalvoNoActivity.buildArguments(
                            navigationEvent.movement.id
                        )
                    )
                }
                startActivity(intent)
                TransitionHelper.forwardTransition(requireActivity())
            }

            navigateToCards.observeAsEvent(viewLifecycleOwner) {
                val intent = Intent(context, CardsActivity::class.java).apply {
                    putExtras(CardsActivity.createBundle())
                }
                startActivity(intent)
                TransitionHelper.forwardTransition(requireActivity())
            }

            requestCard.observeAsEvent(viewLifecycleOwner) {
                val intent =
                    prepaidCardNavigation.newCarRequestIntent.build(requireContext())
                startActivity(intent)
                // The card request slides in with inToUpTransition, while the other screens here
                // use forwardTransition.
                TransitionHelper.inToUpTransition(requireActivity())
            }

            // Unless the panel is already at Bottom, the list jumps to its first item before the
            // panel collapses.
            navigateBack.observeAsEvent(viewLifecycleOwner) {
                if (scrollBehavior.getPosition() != AccountMovementsScrollBehavior.Position.Bottom) {
                    binding.lMovements.rvMovements.scrollToPosition(0)
                    scrollBehavior.animateCollapse()
                }
            }

            // The visibility changes can alter the header layout, so the behavior is reinitialized
            // after them.
            walletFeatures.observeAsData(viewLifecycleOwner) { features ->
                binding.layoutActions.findViewById<View>(R.id.button_payWithQr).isVisible = features.paymentWithQRCodeAvailable
                binding.root.findViewById<View>(R.id.button_servicesPayment).isVisible = features.servicesPaymentAvailable
                binding.root.findViewById<View>(R.id.button_phoneRecharge).isVisible = features.phoneServiceAvailable
                binding.root.findViewById<View>(R.id.button_sube).isVisible = features.garlaNorServicesAvailable
                getScrollBehavior().reinitialize(binding.clRoot)
            }

            // Credit and debit together map to tab 0 and credit alone maps to 1. Anything else,
            // including debit alone or neither, maps to 2.
            currentFilter.observeAsData(viewLifecycleOwner) {
                val tabs = binding.lMovements.tlTabs
                val filterTabIndex =
                    if (it.entryTypes.contains(EntryType.Debit) &&
                        it.entryTypes.contains(EntryType.Credit)
                    ) {
                        0
                    } else if (it.entryTypes.contains(EntryType.Credit)) {
                        1
                    } else {
                        2
                    }
                // Selecting only when the tab differs stops a filter change made by a tab click
                // from firing onTabSelected again, with another fade and filter reset.
                if (tabs.selectedTabPosition != filterTabIndex) {
                    tabs.getTabAt(filterTabIndex)?.select()
                }
            }

            intents.observeAsEvent(viewLifecycleOwner) {
                // The result comes back through onIntentActivityResult.
                intentLauncher.launch(it)
            }
        }
    }

    /**
     * The adapter gets the new page first, then the list fades in only if a tab change faded it
     * out.
     */
    private fun onMovementsChanged(movements: PagedMovements) {
        movementsAdapter.setMovements(movements)
        if (isFadingOut) {
            fadeInMovements()
        }
    }

    /**
     * If a pull-to-refresh is already showing its spinner, loading=true adds no overlay. When
     * loading turns false, both the spinner and the overlay are cleared.
     */
    private fun onLoadingChanged(loading: Boolean) {
        if (loading && !binding.srlSwipe.isRefreshing) {
            loadingView.show()
        } else if (!loading) {
            binding.srlSwipe.isRefreshing = false
            loadingView.hide()
        }
    }

    /**
     * A load error offers retry (handleAccountError) or exit (handleLogoutError), and nothing is
     * shown if the fragment is detached. Other shows the message, or empty text if it is null, and
     * any remaining type is ignored.
     */
    private fun onErrorChanged(error: AccountError) {
        when (error.type) {
            AccountErrorType.AccountLoadError -> {
                context?.let { context ->
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setContentText(getString(R.string.account_data_load_error))
                        .addButton(
                            R.string.retry,
                            GenericAlertDialog.ButtonStyle.NORMAL
                        ) { accountViewModel.handleAccountError(error) }
                        .addButton(
                            R.string.exit,
                            GenericAlertDialog.ButtonStyle.DISMISS
                        ) { accountViewModel.handleLogoutError(error) }
                        .build(context).show()
                }
            }
            AccountErrorType.Other -> showWarningDialog(error.message.orEmpty()) {
                accountViewModel.handleAccountError(error)
            }
            else -> Unit
        }
    }

    /**
     * The scrollBehavior property already compiles to a JVM getter named getScrollBehavior, so
     * this function needs another JVM name. The casts throw if srlSwipe is not in a
     * CoordinatorLayout or has a different behavior.
     */
    @JvmName("currentScrollBehavior")
    private fun getScrollBehavior() = ((binding.srlSwipe.layoutParams as CoordinatorLayout.LayoutParams)
        .behavior as AccountMovementsScrollBehavior)

    /**
     * This is created disabled, and the position listener switches it on and off around Bottom.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            accountViewModel.backRequestedByUser()
        }
    }

    /**
     * Only a RESULT_OK for REQUEST_SERVICE reloads the account. Every result is still passed on to
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == REQUEST_SERVICE && resultCode == Activity.RESULT_OK -> {
                accountViewModel.reloadAccount()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun onIntentActivityResult(result: ActivityResult) {
        // Any result code other than RESULT_OK reports false.
        accountViewModel.onDepositFlowEnabled(result.resultCode == Activity.RESULT_OK)
    }

    /**
     * This is registered while the fragment is constructed, because registerForActivityResult must
     * be called before the fragment is created.
     */
    private val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onIntentActivityResult(it)
        }

    /**
     * Results other than ResultSuccess are ignored. A third-party result with no thirdPartyData
     * does nothing, and any non-third-party success requests a reload.
     */
    private val bankAccountSetupLauncher: ActivityResultLauncher<Boolean> =
        registerForActivityResult(
            bankAccountSetupNavigation.getBankAccountSetupContract()
        ) { hostResult ->
            if (hostResult is HostActivityResult.ResultSuccess) {
                val result = hostResult.value
                if (result.isThirdPartyTransfer) {
                    result.thirdPartyData?.let { accountViewModel.selectBankAccount(it) }
                } else {
                    accountViewModel.requestReload()
                }
            }
        }

    private fun fadeInMovements() {
        isFadingOut = false
        // setListener(null) drops the end listener left by fadeOutMovements. Without it, the end
        // of the fade-in would run the tab action again and reset the filter once more.
        binding.lMovements.rvMovements.animate().alpha(1f).setDuration(200).setListener(null).start()
    }

    /**
     * The action runs only when the 200 ms fade to zero alpha ends. isFadingOut is set first so
     * the next movements emission fades the list back in.
     */
    private fun fadeOutMovements(action: () -> Unit) {
        isFadingOut = true
        binding.lMovements.rvMovements.animate().alpha(0f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    action()
                }
            }).start()
    }

}
