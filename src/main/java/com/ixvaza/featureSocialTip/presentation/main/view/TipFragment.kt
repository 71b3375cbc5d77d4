/*
 * Runs a tip-selection screen for a sale: login data, sale cart and facturator are read from the
 * host activity's intent to build an activity-shared view model. The view model is asked for data
 * on every resume, and its LiveData outputs (tip chips, taxes, totals, amount without tip,
 * loading) are drawn into the binding. User actions (chip selection in the tip adapter, custom
 * tip, payment, tax-detail toggle) go back to the view model, which answers with navigation
 * events. The fragment then either moves to the custom tip destination in the nav graph or
 * launches the checkout activity for a result. A custom amount passed as a navigation argument is
 * appended as a selected chip after the view model's chip list is shown.
 */
package com.ixvaza.featureSocialTip.presentation.main.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.featureSocialTip.api.model.SocialTipNavigationRequest
import com.ixvaza.featureSocialTip.databinding.FragmentTipBinding
import com.ixvaza.featureSocialTip.presentation.customTip.main.model.TipConfigurationModel
import com.ixvaza.featureSocialTip.presentation.main.adapter.TaxDetailAdapter
import com.ixvaza.featureSocialTip.presentation.main.adapter.TipAdapter
import com.ixvaza.featureSocialTip.presentation.main.model.ChipTipModel
import com.ixvaza.featureSocialTip.presentation.main.model.TaxDetailModel
import com.ixvaza.featureSocialTip.presentation.main.model.TotalAmountWithTipModel
import com.ixvaza.legacy.IPaymentFlowManager
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.extensions.setOnThrottledClickListener
import com.ixvaza.viewutils.extensions.animationTurnDown
import com.ixvaza.viewutils.extensions.animationTurnUp
import com.ixvaza.viewutils.extensions.gone
import com.ixvaza.viewutils.extensions.visible
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.ExtraKeys
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import app.config.TipFormat

class TipFragment : Fragment() {

    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTipBinding

    private val args: TipFragmentArgs by navArgs()
    private val tipAdapter: TipAdapter by lazy { TipAdapter() }
    private val taxDetailAdapter: TaxDetailAdapter by lazy { TaxDetailAdapter() }
    private val paymentFlowManager: IPaymentFlowManager by inject()
    private val appConfiguration: AppConfiguration by inject()
    /**
     * Scoped to the activity, so the parameters are read from the activity intent only when the
     * view model is first created; getSocialTipRequiredData throws if the extras are missing.
     */
    private val viewModel: TipViewModel by sharedViewModel {
        parametersOf(getSocialTipRequiredData(requireActivity().intent))
    }

    // Forwards a successful checkout result to the host activity and always closes it
    private val checkoutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK result is copied to the host activity; a cancelled checkout sets no
            // result, yet the activity is finished either way.
            requireActivity().setResult(result.resultCode, result.data)
        }
        requireActivity().finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from the custom tip destination
        // loads the data again.
        viewModel.getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters are attached before the observers are registered, so they already exist when
        // the first values arrive.
        setupRecyclerViews()
        observeViewModel()
        setupClickListeners()
    }


    private fun setupRecyclerViews() {
        tipAdapter.apply {
            // This is the first access to the view model, which creates it and parses the intent
            // extras.
            setCurrency(viewModel.getMaterialCurrency())
        }
        with(binding) {
            tipFRvTip.adapter = tipAdapter
            tipFRvTaxDetail.adapter = taxDetailAdapter
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner, ::setLoading)
        // A valid error event falls back to checkout with closeCurrentActivity set to true, so
        // this activity finishes right after launching checkout.
        viewModel.error.observeAsEvent(viewLifecycleOwner) {
            if (it.isValid) viewModel.navigateToSaleCheckout(true)
        }
        with(viewModel) {
            getSuccessGetTipData().observeAsData(viewLifecycleOwner, { d ->
                setTransactionSummaryData(d)
            })
            getShowTipInformation().observeAsData(viewLifecycleOwner, { t ->
                this@TipFragment.showTipInformation(t.chipTipList)
            })
            getShowTaxInformation().observeAsData(viewLifecycleOwner, { d ->
                this@TipFragment.showTaxInformation(d.taxAmount, d.taxDetailList)
            })
            getShowTotalAmountWithTip().observeAsData(viewLifecycleOwner, { t ->
                this@TipFragment.showTotalAmountWithTip(t.totalAmountWithTip)
            })
            getShowAmountWithoutTip().observeAsData(viewLifecycleOwner, { d ->
                this@TipFragment.setAmountText(d.amountWithoutTip)
            })
            getNavigateToCustomTip().observeAsEvent(viewLifecycleOwner, { t ->
                this@TipFragment.navigateToCustomTip(t.materialCurrency, t.tipConfigurationModel)
            })
            getNavigateToSaleCheckout().observeAsEvent(viewLifecycleOwner, { t ->
                this@TipFragment.navigateToSaleCheckout(t.loginData, t.saleCart, t.facturator, t.closeCurrentActivity)
            })
        }
        // A chip picked in the adapter is passed to calculateSelectedTip; this observer is tied to
        // the fragment rather than to its view lifecycle.
        tipAdapter.percentageTipSelected.observeAsEvent(this) {
            viewModel.calculateSelectedTip(it)
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            // Clicks only ask the view model; the actual navigation happens when the matching
            // event is observed in observeViewModel.
            tipFTvPersonalizeTip.setOnThrottledClickListener {
                viewModel.navigateToCustomTip()
            }
            tipFBtnPayment.setOnThrottledClickListener {
                viewModel.navigateToSaleCheckout()
            }
            // The expand/collapse toggle is wired only when the flag is on; otherwise
            // showTaxInformation hides the toggle container.
            if (appConfiguration.showSocialTipTaxDetail) {
                tipFClShowTaxDetail.setOnClickListener { v ->
                    when {
                        // Visible list: rotate the arrow down and hide the list; hidden list:
                        // rotate up and show it.
                        tipFRvTaxDetail.isVisible -> {
                            tipFClShowTaxDetail.animationTurnDown()
                            tipFRvTaxDetail.gone()
                        }

                        else -> {
                            tipFClShowTaxDetail.animationTurnUp()
                            tipFRvTaxDetail.visible()
                        }
                    }
                }
            }
        }
    }


    private fun showTipInformation(chipTipList: List<ChipTipModel>) {
        with (binding) {
            tipFTvTipTitleLabel.visible()
            tipFRvTip.visible()
            tipFTvPersonalizeTip.visible()
            tipFTvTipLabel.visible()
            tipFTvTip.visible()
        }
        // The view model's chips are added first, so any custom tip lands after them, at the end
        // of the list.
        tipAdapter.addData(chipTipList)
        addCustomTipIfPresent()
    }


    private fun addCustomTipIfPresent() {
        // Does nothing unless the navigation arguments carry a custom tip amount.
        args.customTipAmount?.let {
            // A missing amount becomes zero through amountOrZero, and the chip is created already
            // selected.
            val customTipModel = ChipTipModel(TipFormat.AMOUNT, amount = it.amountOrZero, isSelected = true)
            tipAdapter.addCustomTipAmount(customTipModel)
            // Passes the count, not an index; with 4 items, the list scrolls to position 3.
            scrollToTipPosition(tipAdapter.itemCount)
        }
    }

    private fun scrollToTipPosition(itemCount: Int) {
        // An empty adapter gives 0, which would mean position -1, so no scroll is made.
        if (itemCount >= 1) {
            binding.tipFRvTip.scrollToPosition(itemCount - 1)
        }
    }


    private fun showTotalAmountWithTip(totalAmountWithTipModel: TotalAmountWithTipModel) {
        with(binding) {
            tipFClResume.visible()
            // The tip and the base total go to the labels, while the payment button shows the sum
            // including the tip.
            tipFTvTip.setText(totalAmountWithTipModel.tipAmount)
            tipFTvAmount.setText(totalAmountWithTipModel.totalAmount)
            tipFBtnPayment.setTotal(totalAmountWithTipModel.totalAmountWithTip)
        }
    }

    private fun setAmountText(amount: String) {
        binding.tipFTvAmount.setText(amount)
    }

    private fun showTaxInformation(taxAmountLabel: String, taxDetailList: List<TaxDetailModel>) {
        with(binding) {
            when {
                // Only the toggle header follows the flag; the detail list itself is always made
                // visible here, so it starts expanded.
                !appConfiguration.showSocialTipTaxDetail -> tipFClShowTaxDetail.gone()
                else -> tipFClShowTaxDetail.visible()
            }
            tipFRvTaxDetail.visible()
            tipFTvTaxesLabel.visible()
            tipFTvTaxes.visible()
            tipFTvTaxes.setText(taxAmountLabel)
            taxDetailAdapter.addData(taxDetailList)
        }
    }

    private fun setLoading(loading: Boolean) {
        with(binding) {
            if (loading) tipFPbLoader.visible()
            else tipFPbLoader.gone()
        }
    }

    private fun navigateToSaleCheckout(
        loginData: MaterialLoginData,
        saleCart: MaterialSaleCart,
        facturator: Facturator,
        closeCurrentActivity: Boolean
    ) {
        // The manager returns an android.util.Pair, which is destructured through the
        // androidx.core.util component functions into the intent and its transition.
        val (intent, transition) = paymentFlowManager.getSaleScreenCheckoutIntent(
            loginData,
            saleCart,
            facturator,
            requireContext()
        )
        // The transition is applied after the launch. Without closeCurrentActivity, the activity
        // stays open until the checkoutLauncher callback finishes it.
        checkoutLauncher.launch(intent)
        TransitionHelper.doTransitionWith(requireActivity(), transition)
        if (closeCurrentActivity) requireActivity().finish()
    }

    private fun navigateToCustomTip(materialCurrency: MaterialCurrency, tipConfigurationModel: TipConfigurationModel) {
        // Safe Args direction carrying the currency and the tip configuration to the custom tip
        // screen.
        val direction = TipFragmentDirections.actionTipFragmentToCustomTipFragment(materialCurrency, tipConfigurationModel)
        findNavController().navigate(direction)
    }

    companion object {
        /**
         * getSerializableExtra(String) is deprecated from API 33, hence the suppression; each cast
         * throws if its extra is missing or of another type.
         */
        @Suppress("DEPRECATION")
        fun getSocialTipRequiredData(intent: Intent): SocialTipNavigationRequest {
            val loginData = intent.getSerializableExtra(ExtraKeys.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
            val saleCart = intent.getSerializableExtra(ExtraKeys.SALE_CART_KEY) as MaterialSaleCart
            val facturator = intent.getSerializableExtra(ExtraKeys.KEY_FACTURATOR) as Facturator
            return SocialTipNavigationRequest(loginData, saleCart, facturator)
        }
    }
}
