/*
 * Shows the payment types for a sale as a tappable grid and hands taps, back presses and home
 * presses to a PaymentViewModel instead of acting on them directly. The arguments bundle holds the
 * sale cart, the option list and the facturator. These are read lazily into the initial
 * SaleSummary state and the option list that the view model factory receives. After the root view
 * is first laid out, the grid is sized and the observers are attached. From then on the view model
 * drives the loading overlay, the items, leaving the screen and starting the payment activity,
 * whose request code 1 result closes the host activity.
 */
package app.sale.summary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import checkout.saleSummary.view.PaymentTypeOptionSelectionActivity
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.PaymentTypeOptionSelectionContentLayoutBinding
import com.ixvaza.payment.flowManager.MaterialPaymentFlowManager
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.extensions.runOnceOnGlobalLayout
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.recyclerView.decorator.GridSpacingItemDecoration
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialSaleCart
import org.koin.android.ext.android.getKoinScope
import kotlin.math.max
import paymentoptions.PaymentOption
import app.sale.PaymentTypeOptionItem
import app.sale.SaleResult
import app.transactiontype.PaymentViewModel
import values.ValueFactory
import app.viewmodel3.ViewModelResolver
import wallet.state.WalletState

class PaymentTypeOptionSelectionFragment : Fragment() {

    private lateinit var viewBinding: PaymentTypeOptionSelectionContentLayoutBinding
    /**
     * Read only on first access, which happens inside the view model factory, so the arguments
     * must already be set by then; a missing cart or facturator makes the non-null cast fail.
     */
    private val initialState: SaleResult by lazy {
        val saleCart = getSaleCart(requireArguments())
        val paymentOption = getPaymentOption(requireArguments())
        val sdkExtRef = getSdkExtRef(requireArguments())
        val facturator = getFacturator(requireArguments())

        SaleResult.SaleSummary(facturator, saleCart, paymentOption, sdkExtRef)
    }

    private val paymentOptions by lazy {
        getPaymentOptions(requireArguments())
    }

    // The view model is built by the scoped factory, with the initial state and the payment options as parameters
    private val viewModel: PaymentViewModel by run {
        // Uses this fragment's own store, so the view model lives as long as the fragment. The
        // state producer is null, so the factory gets no saved-state registry.
        val ownerProducer: () -> Fragment = { this }
        val scope = getKoinScope()
        createViewModelLazy(
            PaymentViewModel::class,
            storeProducer = { ownerProducer().viewModelStore },
            factoryProducer = {
                ViewModelResolver.createFactory(
                    ownerProducer(),
                    PaymentViewModel::class,
                    null,
                    { ValueFactory.of(initialState, paymentOptions) },
                    null,
                    scope,
                )
            },
        )
    }

    private lateinit var loadingView: LoadingViewInterface
    private lateinit var adapter: SaleSummaryAdapter

    companion object {

        /**
         * Returns null when the key is absent, which is the case for bundles built by newInstance.
         */
        fun getSdkExtRef(args: Bundle): String? {
            return args.getSerializable(IxvazaConstants.KEY_SDK_EXT_REF) as String?
        }

        fun getFacturator(args: Bundle): Facturator {
            return args.getSerializable(IxvazaConstants.KEY_FACTURATOR) as Facturator
        }

        /**
         * Also null for bundles from newInstance, so the payment option in the initial summary is
         * null there.
         */
        fun getPaymentOption(args: Bundle): PaymentOption? {
            return args.getSerializable(IxvazaConstants.KEY_PAYMENT_OPTION) as PaymentOption?
        }

        @Suppress("UNCHECKED_CAST")
        fun getPaymentOptions(args: Bundle): List<PaymentOption> {
            return args.getSerializable(PaymentTypeOptionSelectionActivity.paymentOptionListKey) as List<PaymentOption>
        }

        fun getSaleCart(args: Bundle): MaterialSaleCart {
            return args.getSerializable(IxvazaConstants.SALE_CART_KEY) as MaterialSaleCart
        }

        /**
         * The list is copied into an ArrayList because putSerializable needs a Serializable value,
         * which the List interface does not guarantee.
         */
        fun newInstance(
            saleCart: MaterialSaleCart, paymentTypes: List<WalletState>, facturator: Facturator,
        ): Fragment {
            return PaymentTypeOptionSelectionFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart)
                    putSerializable(PaymentTypeOptionSelectionActivity.paymentOptionListKey, ArrayList(paymentTypes))
                    putSerializable(IxvazaConstants.KEY_FACTURATOR, facturator)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clContentRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )

        // Bound to the view lifecycle, so the callback is removed with the view. A back press
        // never closes the screen directly; it only does so through navigateBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }

        // The lambda runs with the laid out root view as its receiver
        viewBinding.clContentRoot.runOnceOnGlobalLayout {
            val itemMinWidth = this.resources.getDimension(R.dimen.payment_option_item_min_width).toInt()
            // Fits as many columns as the width allows, never fewer than one. For example, a 1080
            // px root with a 300 px minimum gives 3 columns, and a 250 px root gives 0, which is
            // raised to 1.
            val spanCount: Int = max((viewBinding.root.width / itemMinWidth).toInt(), 1)
            val spacing: Int = this.resources.getDimension(R.dimen.payment_option_item_spacing).toInt()
            adapter = SaleSummaryAdapter()
            viewBinding.rvOptions.layoutManager = GridLayoutManager(this.context, spanCount)
            viewBinding.rvOptions.adapter = adapter
            // The decoration gets the same span count as the layout manager so that its spacing
            // follows the real column count.
            viewBinding.rvOptions.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, true))

            adapter.itemClickListener = {
                viewModel.selectPaymentType(it.type)
            }

            // Observers are attached only here because the item observer uses the lateinit
            // adapter, which would throw if it were read before this point.
            observeViewModel()
        }
    }

    /**
     * Starts [intent] from this fragment and applies [transition] to the activity
     * @param intent Intent: [Intent] Activity
     * @param transition TRANSITION: Transition Helper of an Activity
     * @param transactionTypeProcess Int?: TransactionType Activity StartActivityForResult code
     */

    private fun launchIntent(intent: Intent, transition: TransitionHelper.TRANSITION, transactionTypeProcess: Int?) {
        if (!isDetached && isAdded && activity != null) {
            // A non-null code uses startActivityForResult, so the result comes back to
            // onActivityResult; null uses a plain start with no result.
            transactionTypeProcess?.let { transactionCode ->
                startActivityForResult(intent, transactionCode)
            } ?: startActivity(intent)

            TransitionHelper.doTransitionWith(activity, transition)
        }
    }

    /**
     * Unlocked states become debit items with the negative card icon, and Locked states become
     * credit items. Any other state is dropped, so there can be fewer items than states, and an
     * empty list gives an empty grid.
     */
    private fun buildOptionItems(options: List<WalletState>): List<PaymentTypeOptionItem> {
        val items = ArrayList<PaymentTypeOptionItem>()
        options.forEach { option ->
            when (option) {
                is WalletState.ActiveState.Unlocked -> items.add(
                    PaymentTypeOptionItem(
                        option,
                        getString(R.string.sale_debit_card),
                        R.drawable.payment_option_card_negative
                    ),
                )
                is WalletState.ActiveState.Locked -> items.add(
                    PaymentTypeOptionItem(option, getString(R.string.sale_credit_card), R.drawable.payment_option_card),
                )
                else -> Unit
            }
        }
        return items
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { loading ->
            if (loading) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }

        // Each emission replaces the whole item list rather than merging into it.
        viewModel.paymentTypeOptionsState.observeAsData(viewLifecycleOwner) {
            adapter.updateItems(buildOptionItems(it))
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            activity?.apply {
                finish()
                TransitionHelper.backwardTransition(this)
            }
        }

        // If the result carries no payment option, the one from the sale summary is used instead.
        // This observer is owned by the fragment, not the view lifecycle.
        viewModel.paymentDetailsState.observeAsEvent(this) {
            val paymentIntent = MaterialPaymentFlowManager.getPaymentIntent(
                it.loginData,
                it.transactionTypeSummary.saleCart,
                requireContext(), it.transactionTypeSummary.facturator,
                it.paymentOption ?: it.transactionTypeSummary.paymentOption
            )

            // The pair gives the intent first and its transition second. Request code 1 is the
            // value that onActivityResult checks for.
            launchIntent(paymentIntent.first, paymentIntent.second, 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding =
            PaymentTypeOptionSelectionContentLayoutBinding.inflate(inflater, container, false)
        // Lets data-bound expressions in the layout observe LiveData with this fragment's
        // lifecycle.
        viewBinding.lifecycleOwner = this
        return viewBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            viewModel.backRequested()
        }
        // Returns true for every item, including ones other than home, so none of them reach other
        // handlers.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            // Only a successful result for request code 1 is passed on, with its data, as the host
            // activity's own result before the activity finishes.
            Activity.RESULT_OK -> {
                if (requestCode == 1) {
                    requireActivity().also { activity ->
                        activity.setResult(Activity.RESULT_OK, data)
                        activity.finish()
                    }
                }
            }
            // Closes the host activity without setting a result; other result codes leave the
            // screen open.
            4 -> {
                requireActivity().finish()
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
