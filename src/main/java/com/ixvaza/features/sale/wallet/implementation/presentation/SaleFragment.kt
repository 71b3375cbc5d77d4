/*
 * Hosts the wallet sale screen and connects a SaleViewModel scoped to this fragment with a cart
 * view model shared at activity scope. Cart changes flow from the shared cart into
 * SaleViewModel.onCartUpdated. The view model's events drive navigation to payment, cart detail,
 * bank-account setup, biometrics, user data and the professional-account site, and its errors
 * become alert dialogs. Results come back through onActivityResult, keyed by CART_REQUEST and
 * PAYMENT_REQUEST, and through the bank-account launcher, and each result is handed to one of the
 * two view models. onCreateView must run before onViewCreated, because the binding it creates
 * carries the view model into the layout.
 */
package com.ixvaza.features.sale.wallet.implementation.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.result.ActivityResult
import com.ixvaza.dialogs.genericAlert.GenericAlert
import com.ixvaza.feature.biometricPublic.BiometricNavigation
import com.ixvaza.featureUserDataPublic.FeatureUserDataNavigation
import com.ixvaza.features.bankAccountSetupPublic.navigation.BankAccountSetupNavigation
import com.ixvaza.features.sale.cart.presentation.MaterialSaleCartDetailActivity
import com.ixvaza.features.sale.cart.presentation.SaleCartViewModel
import com.ixvaza.features.sale.customAmount.CustomAmountsWithTaxesFragment
import com.ixvaza.features.sale.customAmount.MaterialCustomAmountFragment
import com.ixvaza.features.sale.inventory.MaterialSaleInventoryFragment
import com.ixvaza.features.sale.model.SaleTypeMode
import com.ixvaza.features.sale.wallet.implementation.R
import com.ixvaza.features.sale.wallet.implementation.databinding.SaleFragmentLayoutBinding
import com.ixvaza.legacy.IPaymentFlowManager
import com.ixvaza.legacy.IUrlProfessionalAccount
import com.ixvaza.network.host.HostProvider
import com.ixvaza.network.host.HostsType
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.viewutils.browser.WebLinkUtil
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The wallet's sale tab: the keypad or the catalog (as the view model's sale type says), the
 * payment button with the cart's total, and the checks before paying that the view model runs.
 * The input screens edit the shared cart; this screen hands each change on to the view model.
 */
class SaleFragment : Fragment(), GenericAlert.Callback {

    /**
     * Scoped to this fragment. saleCartViewModel is scoped to the host activity, so it is shared
     * with the input fragments placed in the container.
     */
    private val viewModel: SaleViewModel by viewModel()
    private val saleCartViewModel: SaleCartViewModel by sharedViewModel()
    private val paymentFlowManager: IPaymentFlowManager by inject()
    private val loginDataService: LoginDataService by inject()
    private val bankAccountSetupNavigation: BankAccountSetupNavigation by inject()
    private val biometricNavigation: BiometricNavigation by inject()
    private val userDataNavigation: FeatureUserDataNavigation by inject()
    private val urlProvider: IUrlProfessionalAccount by inject()
    /**
     * Resolved with HostsType.Register; its host is the first part of the professional-account
     * URL.
     */
    private val hostProvider: HostProvider by inject { parametersOf(HostsType.Register) }

    private lateinit var binding: SaleFragmentLayoutBinding

    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment is created; reading bankAccountSetupNavigation here also
     * resolves that injection. Only ResultSuccess counts as true, and any other result reports
     * false.
     */
    private val bankAccountSetupLauncher: ActivityResultLauncher<Boolean> = registerForActivityResult(
        bankAccountSetupNavigation.getBankAccountSetupContract()
    ) { result ->
        viewModel.onCbuReturnedWith(result is ActivityResult.ResultSuccess)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SaleFragmentLayoutBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets LiveData bound in the layout update the views and stop along with the view's
        // lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null modification is skipped, so the view model only receives a real cart.
        saleCartViewModel.observeSaleCart(viewLifecycleOwner) { modification ->
            if (modification != null) viewModel.onCartUpdated(modification.cart)
        }
        // Each emitted mode replaces the input fragment, even when the mode has not changed.
        viewModel.saleTypeMode.observe(viewLifecycleOwner) { mode -> showSaleInput(mode) }
        viewModel.goToPaymentEvent.observe(viewLifecycleOwner) { direction ->
            val pair = paymentFlowManager.getSaleScreenCheckoutIntent(
                direction.loginData, direction.cart, direction.facturator, requireContext()
            )
            // Started for a result so that onActivityResult can clear the cart or report limits;
            // pair.second holds the transition applied right afterwards.
            startActivityForResult(pair.first, PAYMENT_REQUEST)
            TransitionHelper.doTransitionWith(activity, pair.second)
        }
        viewModel.goToCartEvent.observe(viewLifecycleOwner) { goToCartDetail() }
        viewModel.goToBankAccountSetupEvent.observe(viewLifecycleOwner) {
            // false is the contract's input, and the result arrives in bankAccountSetupLauncher's
            // callback.
            bankAccountSetupLauncher.launch(false)
            TransitionHelper.inToUpTransition(activity)
        }
        viewModel.goToBiometricEvent.observe(viewLifecycleOwner) {
            startActivity(biometricNavigation.getBiometricIntent().build(requireContext()))
        }
        viewModel.goToCompleteUserDataEvent.observe(viewLifecycleOwner) {
            startActivity(userDataNavigation.userDataIntent.build(requireContext()))
        }
        // The URL is plain concatenation of the host, the professional-account path and the user's
        // segment, with no separator added.
        viewModel.goToProfessionalAccountEvent.observeAsEvent(viewLifecycleOwner) { direction ->
            WebLinkUtil.openWebSite(
                hostProvider.provideHost().host + urlProvider.urlProfessionalAccount + direction.user.urlSegment,
                context,
                R.anim.layout_in_left,
                R.anim.layout_out_to_left_middle,
                R.anim.layout_in_from_left_middle,
                R.anim.layout_out_right,
            )
        }
        viewModel.error.observe(viewLifecycleOwner) { error -> showError(error) }
    }

    /** Puts the keypad (with or without taxes) or the catalog in the input container. */
    private fun showSaleInput(mode: SaleTypeMode) {
        // The when has no else branch and is used as an expression, so a new SaleTypeMode will not
        // compile here until it is handled.
        val fragment = when (mode) {
            SaleTypeMode.Custom -> MaterialCustomAmountFragment.newInstance()
            SaleTypeMode.CustomWithTaxes -> CustomAmountsWithTaxesFragment.newInstance()
            SaleTypeMode.Inventory -> MaterialSaleInventoryFragment.newInstance()
        }
        // replace removes whatever fragment the container held, and mode.name becomes the tag of
        // the new one.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_saleInputFragmentContainer, fragment, mode.name)
            .commit()
    }

    private fun goToCartDetail() {
        // Returns without navigating, and without telling the user, when login data is missing or
        // not present or when the facturator is null.
        val loginData = loginDataService.loginData.value?.takeIf { it.isPresent }?.data ?: return
        val facturator = viewModel.facturator.value ?: return
        val intent = Intent(context, MaterialSaleCartDetailActivity::class.java)
        intent.putExtra(IxvazaConstants.KEY_FACTURATOR, facturator)
        intent.putExtra(IxvazaConstants.SALE_CART_KEY, saleCartViewModel.saleCart)
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
        // Started for a result so that the edited cart and any checkout request come back through
        // onActivityResult.
        startActivityForResult(intent, CART_REQUEST)
        TransitionHelper.forwardTransition(activity)
    }

    private fun showError(error: SaleViewModel.Error) {
        val alert = when (error) {
            // None shows nothing and also skips onErrorResolved.
            SaleViewModel.Error.None -> return
            // Only this alert carries the cuenta_profesional button, which onButtonClick turns
            // into a professional-account request.
            SaleViewModel.Error.LimitTransactionsReached -> GenericAlert.Builder(GenericAlert.DialogType.WARNING)
                .setTitle(getString(R.string.limit_transactions_reached_title))
                .setContentText(getString(R.string.limit_transactions_reached_content))
                .addButton(R.string.cuenta_profesional, GenericAlert.ButtonStyle.NORMAL)
                .addButton(R.string.mantener_mi_cuenta, GenericAlert.ButtonStyle.DISMISS)
            SaleViewModel.Error.LimitAmountReached -> GenericAlert.Builder(GenericAlert.DialogType.WARNING)
                .setTitle(getString(R.string.suspended_account_alert_title))
                .setContentText(getString(R.string.suspended_account_alert_message))
                .addButton(R.string.understood, GenericAlert.ButtonStyle.NORMAL)
            SaleViewModel.Error.BankAccountIsMandatory -> GenericAlert.Builder(GenericAlert.DialogType.WARNING)
                .setTitle(R.string.cbuNotSetDialog_title)
                .setContentText(R.string.cbuNotSetDialog_message)
                .addButton(R.string.understood, GenericAlert.ButtonStyle.NORMAL)
            SaleViewModel.Error.AccountIsBlocked -> GenericAlert.Builder(GenericAlert.DialogType.WARNING)
                .setTitle(R.string.userIsBlockedDialog_title)
                .setContentText(R.string.userIsBlockedDialog_message)
                .addButton(R.string.understood, GenericAlert.ButtonStyle.NORMAL)
            is SaleViewModel.Error.TransactionCapabilityError -> GenericAlert.Builder(GenericAlert.DialogType.WARNING)
                .setTitle(getString(R.string.identification_identity_validation_error))
                .setContentText(error.message)
                .addButton(R.string.understood, GenericAlert.ButtonStyle.NORMAL)
        }
        // The error is marked resolved before the dialog check, so it is cleared even when no
        // dialog appears. For example, if LimitAmountReached arrives while an earlier error dialog
        // is still open, it is resolved but never shown.
        viewModel.onErrorResolved(error)
        if (childFragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) == null) {
            alert.build().show(childFragmentManager, ERROR_DIALOG_TAG)
        }
    }

    override fun onButtonClick(buttonTitleResId: Int, buttonAction: Int, tag: String) {
        // Only the cuenta_profesional title does anything; buttonAction and tag are ignored, and
        // other buttons trigger nothing here.
        if (buttonTitleResId == R.string.cuenta_profesional) {
            viewModel.onProfessionalAccountRequested()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PAYMENT_REQUEST -> {
                // A sale clears the cart; the payment screens may also report a reached limit or
                // newer login data.
                if (resultCode == Activity.RESULT_OK) saleCartViewModel.clearSaleCart()
                // Only the first matching extra is handled, and this runs whatever the resultCode.
                // A result carrying both limit keys calls only onLimitTransactionsReached, and
                // login data is read only when neither limit key is present.
                when {
                    data?.hasExtra(IxvazaConstants.KEY_LIMIT_TRANSACTIONS_REACHED) == true -> viewModel.onLimitTransactionsReached()
                    data?.hasExtra(IxvazaConstants.KEY_LIMIT_AMOUNT_REACHED) == true -> viewModel.onLimitAmountReached()
                    data?.hasExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) == true -> viewModel.updateLoginData(
                        data.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
                    )
                }
            }
            // The returned cart replaces the shared one and reaches onCartUpdated through the
            // observer registered in onViewCreated. A result without data or without the cart key
            // changes nothing.
            CART_REQUEST -> if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(IxvazaConstants.SALE_CART_KEY)) {
                saleCartViewModel.initViewModelWith(data.getSerializableExtra(IxvazaConstants.SALE_CART_KEY) as com.model.ixvaza.model.MaterialSaleCart?)
                // A checkout requested from the detail screen goes through onPaymentButtonClick,
                // after the new cart has been set.
                if (data.getBooleanExtra(MaterialSaleCartDetailActivity.CHECKOUT_REQUESTED, false)) {
                    viewModel.onPaymentButtonClick()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * The two request codes must stay distinct, because onActivityResult tells the two flows
         * apart by these codes alone.
         */
        private const val CART_REQUEST = 1
        private const val PAYMENT_REQUEST = 2
        /**
         * showError looks up this tag so that it does not stack a second error dialog.
         */
        private const val ERROR_DIALOG_TAG = "SALE_ERROR_DIALOG"

        @JvmStatic
        fun newInstance(): SaleFragment = SaleFragment()
    }
}
