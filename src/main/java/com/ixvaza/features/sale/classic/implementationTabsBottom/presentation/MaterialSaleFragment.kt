/*
 * Builds the sale screen: a tab pager that offers a custom-amount keypad, an inventory catalogue
 * or both, depending on the user's capabilities, plus a payment button, an optional embedded cart
 * pane and a cart menu entry. onCreateView binds a SaleCheckoutPresenter to this view and to
 * permission and resolution authorities, and observes the activity-shared SaleCartViewModel for
 * cart changes and checkout requests. It also combines facturator and login data, and builds the
 * pager from that pair. The presenter calls back through the SaleCheckoutMVP.View methods to open
 * payment, cart detail, user data, biometric and bank-account screens, or to show alerts. Results
 * return through onActivityResult request codes and the bank-account launcher, and authority state
 * goes through the saved-instance bundle.
 */
package com.ixvaza.features.sale.classic.implementationTabsBottom.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import com.ixvaza.dialogs.genericAlert.GenericAlert
import com.ixvaza.feature.biometricPublic.BiometricNavigation
import com.ixvaza.featureUserDataPublic.FeatureUserDataNavigation
import com.ixvaza.features.bankAccountSetupPublic.navigation.BankAccountSetupNavigation
import com.ixvaza.features.sale.cart.presentation.MaterialSaleCartDetailActivity
import com.ixvaza.features.sale.cart.presentation.MaterialSaleCartDetailFragment
import com.ixvaza.features.sale.cart.presentation.SaleCartViewModel
import com.ixvaza.features.sale.classic.implementationTabsBottom.R
import com.ixvaza.features.sale.classic.implementationTabsBottom.databinding.TabsBottomMaterialSaleFragmentLayoutBinding
import com.ixvaza.features.sale.classic.presentation.SaleCheckoutMVP
import com.ixvaza.features.sale.classic.presentation.SaleCheckoutPresenter
import com.ixvaza.features.sale.customAmount.CustomAmountsWithTaxesFragment
import com.ixvaza.features.sale.customAmount.MaterialCustomAmountFragment
import com.ixvaza.features.sale.inventory.MaterialSaleInventoryFragment
import com.ixvaza.features.sale.model.cartModifications.SaleCartModification
import com.ixvaza.features.sale.model.SaleCartDetailInterface
import com.ixvaza.features.sale.views.PaymentButton
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.payments.methods.model.PaymentMethod
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.dialogs.genericAlert.StringParameter
import com.ixvaza.view.dialogs.genericAlert.buttons
import com.ixvaza.view.dialogs.genericAlert.content
import com.ixvaza.view.dialogs.genericAlert.title
import com.ixvaza.view.extensions.setOnThrottledClickListener
import com.ixvaza.viewutils.browser.WebLinkUtil
import com.ixvaza.viewutils.customviews.CustomViewPager
import com.ixvaza.viewutils.fragment.SmartFragmentStatePagerAdapter
import com.ixvaza.viewutils.general.SoftKeyboardUtils
import com.google.android.material.tabs.TabLayout
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import app.account3.FacturatorService as FacturatorRepository
import fonts.appTypeface
import app.state.combineTwoLatest
import app.result.ActivityResult as IntentResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import permissions.FragmentPermissionRequester as PermissionAuthority
import permissions.PermissionRequester2 as PermissionHandler
import app.resources3.unwrapPresent as toLiveData
import app.activityresult.FragmentRequester as ResolutionAuthority
import toolbar.ToolbarConfiguration

class MaterialSaleFragment : Fragment(), SaleCheckoutMVP.View, GenericAlert.Callback, PermissionHandler.RationaleHandler {
    /**
     * Ensures that the pager and tabs are built only on the first combined-data emission for the
     * current view. onCreateView resets it, because each new view needs a new adapter attached to
     * its own ViewPager.
     */
    private var adapterInitialized: Boolean = false
    /**
     * Both authorities are recreated in every onCreateView from the saved bundle. Later callbacks
     * (save state, permission results, activity results) dereference them with !!, so those
     * callbacks rely on onCreateView having run.
     */
    private var permissionAuthority: PermissionAuthority? = null
    private var resolutionAuthority: ResolutionAuthority? = null
    private lateinit var viewBinding: TabsBottomMaterialSaleFragmentLayoutBinding
    private lateinit var paymentButton: PaymentButton
    private var pagerAdapter: MaterialSalePagerAdapter? = null
    private lateinit var mLayoutTab: TabLayout
    private var viewPager: CustomViewPager? = null
    /**
     * Survives view recreation: setupPresenter creates it only when null and then rebinds it to
     * the current context, view and authorities.
     */
    private var presenter: SaleCheckoutMVP.Presenter? = null
    /**
     * Set to true once login data reports cart capability and never reset here.
     * onCreateOptionsMenu reads it to decide whether to inflate the cart entry.
     */
    private var showCartMenu = false
    /**
     * True when the inflated layout contains a cart_detail view. In that layout the cart is
     * embedded as a child fragment, the options menu is turned off, and tab switches are forwarded
     * to that fragment.
     */
    private var hasCartDetail = false
    private val bankAccountSetupNavigation by inject<BankAccountSetupNavigation>()
    /**
     * Registered in a property initializer so registration happens while the fragment is
     * constructed, before it starts. The callback reports to the presenter whether the first
     * bank-account failure flow ended in ResultSuccess, which assumes the presenter was set up in
     * onCreateView.
     */
    private val bankAccountSetupLauncher: ActivityResultLauncher<Boolean> = registerForActivityResult(
        bankAccountSetupNavigation.getBankAccountSetupContract()
    ) { result ->
        presenter!!.onFirstCbuFailureFlowFinished(result is IntentResult.ResultSuccess)
    }

    /**
     * Gives each tab kind its pager position for the two-tab case. getTabType, setupTabLayout and
     * onTabSelected compare positions against these indices.
     */
    enum class TabType(private val index: Int) {
        CustomAmount(0),
        Inventory(1);

        fun getIndex() = index
    }

    /**
     * Declared inner so it can read the fragment's isAdded, context, viewPager,
     * childFragmentManager and saleCartViewModel.
     */
    inner class MaterialSalePagerAdapter(
        private val loginData: MaterialLoginData,
        fm: FragmentManager,
    ) : SmartFragmentStatePagerAdapter(fm) {

        /**
         * Maps a position to a tab kind based on the current count. With count 1 and only
         * inventory enabled, position 0 is Inventory. With count 2, position 0 is CustomAmount and
         * 1 is Inventory. With count 0, custom amount is chosen if enabled, otherwise inventory.
         */
        private fun getTabType(position: Int): TabType {
            val capabilities = loginData.getUser().capabilities
            return when (count) {
                1 -> if (capabilities.isCustomAmountEnabled()) {
                    TabType.CustomAmount
                } else if (capabilities.isInventoryEnabled()) {
                    TabType.Inventory
                } else {
                    error("Cannot determine a tab to display for position $count/1")
                }

                2 -> when (position) {
                    TabType.CustomAmount.getIndex() -> TabType.CustomAmount
                    TabType.Inventory.getIndex() -> TabType.Inventory
                    else -> error("Cannot determine a tab to display for position $count/2")
                }

                else -> {
                    if (capabilities.isCustomAmountEnabled()) {
                        TabType.CustomAmount
                    } else {
                        TabType.Inventory
                    }
                }
            }
        }

        /**
         * Returns 0 while the fragment is not added, so no pages are created when detached.
         * Otherwise it returns the number of enabled capabilities among custom amount and
         * inventory: 2, 1 or 0.
         */
        override fun getCount(): Int = if (!isAdded) {
            0
        } else {
            val userCapabilities = loginData.getUser().capabilities
            when {
                userCapabilities.isCustomAmountEnabled() && userCapabilities.isInventoryEnabled() -> 2
                userCapabilities.isCustomAmountEnabled() || userCapabilities.isInventoryEnabled() -> 1
                else -> 0
            }
        }

        /**
         * For the custom-amount tab, the taxes-aware keypad is used unless the subsidiary's taxes
         * are disabled.
         */
        override fun getItem(position: Int): Fragment {
            val subsidiary = loginData.subsidiary
            return when (getTabType(position)) {
                TabType.CustomAmount -> if (!subsidiary.taxes.isDisabled) {
                    CustomAmountsWithTaxesFragment.newInstance()
                } else {
                    MaterialCustomAmountFragment.newInstance()
                }

                TabType.Inventory -> MaterialSaleInventoryFragment.newInstance()
            }
        }

        /**
         * Inflated with a null parent because the view is handed to a TabLayout.Tab as its custom
         * view, not attached here.
         */
        private fun createTabView(position: Int): View {
            val tabView = LayoutInflater
                .from(context)
                .inflate(R.layout.sale_tab, null)

            val icon = tabView.findViewById<ImageView>(R.id.tab_icon)
            val text = tabView.findViewById<TextView>(R.id.tab_text)

            when (getTabType(position)) {
                TabType.CustomAmount -> {
                    icon.setImageResource(R.drawable.keyboard_selected)
                    text.setText(R.string.doSale_action_from_keyboard)
                }

                TabType.Inventory -> {
                    icon.setImageResource(R.drawable.tab_catalog)
                    text.setText(R.string.doSale_action_from_inventory)
                }
            }

            return tabView
        }

        /**
         * Must run after setupWithViewPager, which creates the tabs this loop decorates. The tab
         * at position 0 is marked selected, and with a single tab that is whichever tab exists.
         */
        fun setupTabLayout(tabLayout: TabLayout) {
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                if (tab != null) {
                    val tabCustomView = createTabView(i)
                    tab.customView = tabCustomView
                    if (i == TabType.CustomAmount.getIndex()) {
                        tabCustomView.isSelected = true
                        tab.select()
                    }
                }
            }
            // Extends ViewPagerOnTabSelectedListener so that calling super.onTabSelected still
            // moves the pager. Reselect and unselect are no-ops.
            tabLayout.addOnTabSelectedListener(object :
                    TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                    override fun onTabReselected(tab: TabLayout.Tab) = Unit

                    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                    // On every selection the keyboard is hidden and the options menu is rebuilt.
                    // When the cart pane exists, the screen view is logged and the embedded
                    // fragment is told which tab is active. Any position other than 0 is treated
                    // as inventory.
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        super.onTabSelected(tab)
                        val mainActivity = requireActivity()
                        SoftKeyboardUtils.hideSoftKeyboard(mainActivity)
                        mainActivity.invalidateOptionsMenu()

                        // Uses the same tag under which onCreateView embeds the cart detail
                        // fragment.
                        val fragment = childFragmentManager.findFragmentByTag("SaleCartDetailFragment")
                        if (hasCartDetail && fragment != null && fragment is SaleCartDetailInterface) {
                            if (tab.position == TabType.CustomAmount.getIndex()) {
                                saleCartViewModel.logCustomAmountScreen()
                                fragment.onCustomAmountTabSelected()
                            } else {
                                saleCartViewModel.logCatalogueScreen()
                                fragment.onInventoryTabSelected()
                            }
                        }
                    }
                })
        }
    }

    private val facturatorRepository: FacturatorRepository by inject<FacturatorRepository>()
    private val biometricNavigation: BiometricNavigation by inject<BiometricNavigation>()
    private val loginDataService: LoginDataService by inject<LoginDataService>()

    /**
     * sharedViewModel scopes the instance to the host activity, so cart state is shared with other
     * fragments of that activity.
     */
    private val saleCartViewModel: SaleCartViewModel by sharedViewModel<SaleCartViewModel>()

    private val userDataNavigation: FeatureUserDataNavigation by inject()
    private val toolbarConfiguration: ToolbarConfiguration by inject()

    /**
     * Builds a fresh authority and, when the fragment is being recreated, restores its state from
     * the bundle that onSaveInstanceState filled.
     */
    private fun createPermissionAuthority(savedInstanceState: Bundle?) = PermissionAuthority(this, 10000)
        .also { authority ->
            savedInstanceState?.let { bundle ->
                authority.restoreState(bundle)
            }
        }

    private fun createResolutionAuthority(savedInstanceState: Bundle?) = ResolutionAuthority(this, 20000)
        .also { authority ->
            savedInstanceState?.let { bundle ->
                authority.restoreState(bundle)
            }
        }

    /**
     * Order matters here. The authorities are built first, then this fragment becomes the
     * rationale handler so that showRationale receives requests, and finally the presenter is
     * bound to the new authorities.
     */
    private fun setupPresenter(savedInstanceState: Bundle?) {
        permissionAuthority = createPermissionAuthority(savedInstanceState)
        resolutionAuthority = createResolutionAuthority(savedInstanceState)
        permissionAuthority!!.setRationaleHandler(this)
        if (presenter == null) {
            presenter = SaleCheckoutPresenter()
        }

        presenter!!.setViewAndAuthorities(context, this, permissionAuthority, resolutionAuthority)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = TabsBottomMaterialSaleFragmentLayoutBinding.inflate(inflater, container, false)
        // Lets data-bound expressions in the layout follow the view lifecycle rather than the
        // fragment's.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        adapterInitialized = false
        setupPresenter(savedInstanceState)

        // onFirstCreate runs only on a fresh start, not when restoring from saved state.
        if (savedInstanceState == null) {
            presenter!!.onFirstCreate()
        }
        hasCartDetail = viewBinding.root.findViewById<View>(R.id.cart_detail) != null
        mLayoutTab = viewBinding.root.findViewById<View>(R.id.tabLayout) as TabLayout
        viewPager = viewBinding.root.findViewById<View>(R.id.viewPager) as CustomViewPager?
        viewBinding.vContent.visibility = View.GONE
        viewBinding.pbLoading.visibility = View.VISIBLE
        // The cart menu is offered only when the cart is not already shown inline.
        setHasOptionsMenu(!hasCartDetail)

        // The payment button may live in the hosting activity instead of this layout
        paymentButton = viewBinding.root.findViewById<PaymentButton>(R.id.paymentButton)
            ?: requireActivity().findViewById<View>(R.id.paymentButton)!! as PaymentButton

        paymentButton.setTypeface(requireContext().appTypeface())

        // Clicks go only to the shared view model. The presenter's payment flow starts from the
        // checkout-request observer below, so performClick elsewhere takes the same route.
        paymentButton.setOnThrottledClickListener {
            saleCartViewModel.paymentButtonClicked()
        }

        // Observed with viewLifecycleOwner as owner. Null modifications are ignored.
        saleCartViewModel.observeSaleCart(viewLifecycleOwner) { modification: SaleCartModification? ->
            if (modification != null) {
                // The presenter gets the new cart, and the menu is invalidated so the cart counter
                // re-reads totalCount.
                presenter!!.saleCartChanged(modification.cart)
                activity?.invalidateOptionsMenu()
            }
        }

        // On a checkout request, the slide transition runs before the presenter begins the payment
        // flow.
        saleCartViewModel.observeCheckoutRequest(viewLifecycleOwner) { _ ->
            TransitionHelper.slideOverInTransition(requireActivity())
            presenter?.onPaymentButtonClick(context)
        }

        // Pairs the latest facturator with the latest login data. The pager, tab visibility, cart
        // menu and cart pane below all need both values.
        val facturatorLoginData = MediatorLiveData<SaleLoginFacturator>()
        facturatorLoginData.combineTwoLatest(
            facturatorRepository.facturators.toLiveData(),
            loginDataService.loginData.toLiveData(),
        ) { facturator, loginData ->
            facturatorLoginData.value = SaleLoginFacturator(loginData, facturator)
        }

        // Runs on every emission. Only the first one builds the adapter and tabs, while capability
        // checks, the cart pane check and the content reveal run each time.
        facturatorLoginData.observe(viewLifecycleOwner) { data ->
            if (!adapterInitialized) {
                val adapter = MaterialSalePagerAdapter(
                    data.getLoginData(),
                    childFragmentManager,
                )
                pagerAdapter = adapter

                viewPager?.apply {
                    this.adapter = adapter
                    // With at most two pages, a limit of 2 keeps every page alive once it has been
                    // created.
                    offscreenPageLimit = 2
                }

                // setupWithViewPager creates one tab per adapter page. setupTabLayout then
                // replaces their views and adds the selection listener.
                mLayoutTab.setupWithViewPager(viewPager)
                pagerAdapter!!.setupTabLayout(mLayoutTab)
                adapterInitialized = true
            }

            val capabilities = data.getLoginData().getUser().capabilities
            // The tab strip is hidden unless both tabs are available. Nothing here makes it
            // visible again.
            if (!capabilities.isCustomAmountEnabled() || !capabilities.isInventoryEnabled()) {
                mLayoutTab.visibility = View.GONE
            }
            if (capabilities.isCartEnabled()) {
                showCartMenu = true
                requireActivity().invalidateOptionsMenu()
            }

            // The cart pane is added only when absent. The tag lookup prevents duplicates on later
            // emissions and after the child fragment manager restores fragments.
            if (hasCartDetail && childFragmentManager.findFragmentByTag("SaleCartDetailFragment") == null) {
                val fragment = MaterialSaleCartDetailFragment.newInstance(data.getFacturator(), true)
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(R.id.cart_detail_container, fragment, "SaleCartDetailFragment")
                transaction.commit()
            }

            val paymentMethodTypes = ArrayList<PaymentMethod.Type>()
            if (!data.getLoginData().subsidiary.cashInEnabled) {
                paymentMethodTypes.addAll(listOf(PaymentMethod.Type.LINK, PaymentMethod.Type.WEB_VIEW))
            }

            // The first emission swaps the loader for the content.
            viewBinding.vContent.visibility = View.VISIBLE
            viewBinding.pbLoading.visibility = View.GONE
        }

        return viewBinding.root
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // Clears the menu before optionally inflating the cart entry, so repeated invalidations do
        // not stack copies of it.
        menu.clear()

        if (showCartMenu) {
            inflater.inflate(R.menu.main_sale_menu, menu)

            val menuItem = menu.findItem(R.id.action_cart)
            val actionView = menuItem.actionView
            val cartCounter = actionView?.findViewById<TextView>(R.id.counterImage)
            // Counter display: 5 items show "5", 120 items show "...", and 0 hides the badge.
            val numberOfItems = saleCartViewModel.saleCart.totalCount
            if (numberOfItems > 0) {
                cartCounter?.text = if (numberOfItems > 99) "..." else numberOfItems.toString()
                cartCounter?.visibility = View.VISIBLE
            } else {
                cartCounter?.visibility = View.GONE
            }
            // The custom action view takes the clicks, so the cart opens through the presenter
            // here rather than through item selection.
            actionView?.setOnClickListener {
                presenter!!.onCardDetailButtonClick()
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Saves the view model and both authorities into the same bundle that onCreateView later
     * passes to the authorities' restoreState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Log.e("MaterialSaleFragment", "onSaveInstanceState")
        saleCartViewModel.onSaveInstanceState(outState)
        permissionAuthority!!.saveState(outState)
        resolutionAuthority!!.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Code 2 is the payment flow from startPaymentFlowWithIntent, 1 is the cart detail from
        // goToCardDetail, and 3 clears the cart on success.
        when (requestCode) {
            // Payment flow
            2 -> {
                // Success empties the cart. The error result code restarts the payment through the
                // presenter.
                if (resultCode == Activity.RESULT_OK) {
                    saleCartViewModel.clearSaleCart()
                } else if (resultCode == IxvazaConstants.RESULT_CODE_ERROR) {
                    presenter!!.onPaymentButtonClick(context)
                }

                // The extras are checked in order and only the first one present is acted on,
                // whatever the result code was.
                if (data?.hasExtra(IxvazaConstants.KEY_LIMIT_TRANSACTIONS_REACHED) == true) {
                    presenter!!.onTransactionLimitReached()
                } else if (data?.hasExtra(IxvazaConstants.KEY_LIMIT_AMOUNT_REACHED) == true) {
                    showLimitAmountReachedDialog()
                } else if (data != null && data.hasExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA)) {
                    saleCartViewModel.updateLoginData(
                        data.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData,
                    )
                }
            }

            // Cart detail screen
            1 -> {
                // The cart detail screen returns the edited cart, which replaces the view model's
                // cart. If checkout was requested there, performClick goes through the throttled
                // listener to the view model.
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(IxvazaConstants.SALE_CART_KEY)) {
                    saleCartViewModel.initViewModelWith(
                        data.getSerializableExtra(IxvazaConstants.SALE_CART_KEY) as MaterialSaleCart?,
                    )
                    if (data.getBooleanExtra(MaterialSaleCartDetailActivity.CHECKOUT_REQUESTED, false)) {
                        paymentButton.performClick()
                    }
                }
            }

            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    saleCartViewModel.clearSaleCart()
                }
            }
        }

        // Every result, whatever its code, is also passed to the resolution authority after the
        // cases above.
        resolutionAuthority!!.dispatchResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showRationale(
        permissions: List<String>,
        onContinue: () -> Unit,
        onCancel: () -> Unit,
    ) {
        // The dialog's single button calls onContinue.
        GenericAlertDialog
            .Builder(GenericAlertDialog.DialogType.WARNING)
            .setTitle(R.string.location_permission_title)
            .setContentText(getString(R.string.mandatory_location_permission_rationale))
            .addButton(
                R.string.allow_access,
                GenericAlertDialog.ButtonStyle.NORMAL,
            ) { onContinue() }
            .build(requireContext())
            .show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded to the permission authority after the superclass handling.
        permissionAuthority!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun startPaymentFlowWithIntent(
        intent: Intent,
        transition: TransitionHelper.TRANSITION,
    ) {
        // Request code 2 is the one handled as the payment flow in onActivityResult.
        this.startActivityForResult(intent, 2)
        TransitionHelper.doTransitionWith(activity, transition)
    }

    override fun goToCompleteUserData() {
        startActivity(
            userDataNavigation.userDataIntent.build(
                requireContext(),
            ),
        )
    }

    override fun goToCardDetail(
        facturator: Facturator,
        saleCart: MaterialSaleCart,
        loginData: MaterialLoginData,
    ) {
        // Sends the facturator, cart and login data as extras and waits for the result under
        // request code 1.
        val intent = Intent(context, MaterialSaleCartDetailActivity::class.java)
        intent.putExtra(IxvazaConstants.KEY_FACTURATOR, facturator)
        intent.putExtra(IxvazaConstants.SALE_CART_KEY, saleCart)
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
        startActivityForResult(intent, 1)
        TransitionHelper.forwardTransition(activity)
    }

    override fun setPaymentButtonTotal(total: MaterialMoney) {
        paymentButton.setTotal(total)
    }

    override fun onButtonClick(
        buttonTitleResId: Int,
        buttonAction: Int,
        tag: String,
    ) {
        // The professional-account title belongs to a button in the transaction-limit dialog.
        if (buttonTitleResId == R.string.cuenta_profesional) {
            presenter!!.onProfessionalAccountClick()
        }

        // This tag matches the one used by continueSecondCbuFailureFlow, so any button on that
        // dialog ends the second flow.
        if (tag == "authentication.view.MaterialAbstractLoginActivity.DialogTag") {
            presenter!!.onSecondCbuFailureFlowFinished()
        }
    }

    override fun showProfessionalAccountWeb(url: String) {
        WebLinkUtil.openWebSite(
            url,
            context,
            R.anim.layout_in_left,
            R.anim.layout_out_to_left_middle,
            R.anim.layout_in_from_left_middle,
            R.anim.layout_out_right,
        )
    }

    override fun continueFirstCbuFailureFlow() {
        // The result of this launch arrives in the callback registered with
        // bankAccountSetupLauncher.
        bankAccountSetupLauncher.launch(false)
        TransitionHelper.inToUpTransition(activity)
    }

    override fun continueSecondCbuFailureFlow() {
        GenericAlert.Builder(GenericAlert.DialogType.WARNING)
            .setTitle(R.string.cbuNotSetDialog_title)
            .setContentText(R.string.cbuNotSetDialog_message)
            .addButton(R.string.understood, GenericAlert.ButtonStyle.NORMAL)
            .build().apply { show(childFragmentManager, "authentication.view.MaterialAbstractLoginActivity.DialogTag") }
    }

    override fun goToBiometric() {
        startActivity(biometricNavigation.getBiometricIntent().build(requireContext()))
    }

    override fun showTransactionCapabilityError(errorMessage: String) {
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.CUSTOM)
            .apply {
                title(getString(R.string.identification_identity_validation_error))
                content(errorMessage)
                buttons {
                    button {
                        text = getString(R.string.understood)
                        style = GenericAlertDialog.ButtonStyle.NORMAL
                    }
                }
            }
            .build(requireContext())
            .show()
    }

    override fun showLimitTransactionsReachedErrorDialog() {
        val tag = "LIMIT_TRANSACTIONS_REACHED_DIALOG_FRAGMENT_TAG"
        // The dialog is shown only if none with this tag is attached yet, which prevents stacking
        // duplicates when the presenter reports the limit repeatedly.
        val fragment = childFragmentManager.findFragmentByTag(tag)
        val emptyAlert =
            GenericAlert.Builder(GenericAlert.DialogType.WARNING)
                .setContentText(getString(R.string.limit_transactions_reached_content))
                .setTitle(getString(R.string.limit_transactions_reached_title))
                .addButton(R.string.cuenta_profesional, GenericAlert.ButtonStyle.NORMAL)
                .addButton(R.string.mantener_mi_cuenta, GenericAlert.ButtonStyle.DISMISS)
        if (fragment == null) {
            emptyAlert
                .build()
                .show(childFragmentManager, tag)
        }
    }

    /**
     * Called from the payment branch of onActivityResult when the amount-limit extra is present.
     * It uses the same tag check to avoid duplicates.
     */
    private fun showLimitAmountReachedDialog() {
        val tag = "LIMIT_AMOUNT_REACHED_DIALOG_FRAGMENT_TAG"
        val fragment = childFragmentManager.findFragmentByTag(tag)
        val emptyAlert =
            GenericAlert.Builder(GenericAlert.DialogType.WARNING)
                .setTitle(getString(R.string.suspended_account_alert_title))
                .setContentText(getString(R.string.suspended_account_alert_message))
                .addButton(R.string.understood, GenericAlert.ButtonStyle.NORMAL)
        if (fragment == null) {
            emptyAlert
                .build()
                .show(childFragmentManager, tag)
        }
    }

    override fun showBlockedWarning() {
        // Shown with an empty tag, so unlike the limit dialogs it is not checked for an existing
        // copy.
        GenericAlert.Builder(GenericAlert.DialogType.WARNING)
            .setTitle(R.string.userIsBlockedDialog_title)
            .setContentText(
                R.string.userIsBlockedDialog_message,
                StringParameter.StringRes(R.string.supportPhone),
                StringParameter.StringRes(R.string.supportMail),
            )
            .addButton(R.string.understood, GenericAlert.ButtonStyle.NORMAL)
            .build().apply { show(childFragmentManager, "") }
    }

    override fun showNoConnectionFound() {
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
            .apply {
                title(getString(R.string.dialog_no_internet_title))
                content(getString(R.string.dialog_no_internet_message))
                buttons { button { text = getString(R.string.understood) } }
            }
            .build(requireContext())
            .apply { show() }
    }

    /**
     * Gives the presenter the view lifecycle, so its observations end when the view is destroyed.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the host to be an AppCompatActivity. The title is set only when the
        // toolbar configuration has no custom title.
        val appCompatActivity = activity as AppCompatActivity
        if (!toolbarConfiguration.hasCustomTitle()) {
            appCompatActivity.supportActionBar?.setTitle(R.string.make_sale_title)
        }
    }

    /**
     * Immutable pair of the values emitted together by the combined LiveData in onCreateView.
     */
    private class SaleLoginFacturator(
        private val loginData: MaterialLoginData,
        private val facturator: Facturator,
    ) {
        fun getFacturator() = facturator

        fun getLoginData() = loginData
    }

    companion object {
        @JvmStatic
        fun newInstance(): MaterialSaleFragment {
            // Takes no arguments; the fragment gets its data from injection and the shared view
            // model.
            val fragment = MaterialSaleFragment()
            Log.e("MATERIAL SALE", "NEW INSTANCE")
            return fragment
        }
    }
}
