/*
 * Shows a grid of payment methods for a sale, an annulment or a refund, and opens the next screen
 * for whichever method the view model picks. The companion factories write the case into the
 * arguments bundle; launchParams reads it back on first access and passes the resulting SaleResult
 * to the Koin-supplied view model. Once the root view has been measured, setupViews sizes the
 * grid, attaches the adapter and only then subscribes to the view model, whose one-shot events
 * each build an Intent and pass it to launchIntent. Some flows are started for a result handled in
 * onActivityResult, while others forward their result and finish the host activity at once.
 */
package app.sale.summary

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.sale.PaymentTypeOptionItem
import app.sale.SaleResult
import app.transactiontype.BaseTransactionTypeViewModel
import checkout.paymentButtonSharing.PaymentButtonActivity
import checkout.ralmeVik.view.RalmeVikActivity
import checkout.saleSummary.view.PaymentTypeOptionSelectionActivity
import com.ixvaza.featurePaymentWithIdPublic.PaymentWithIdNavigation
import com.ixvaza.featuretaponphonepublic.TapOnPhoneNavigation
import com.ixvaza.model.HistoryOperation
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.SaleSummaryFragmentContentLayoutBinding
import com.ixvaza.payment.flowManager.MaterialPaymentFlowManager
import com.ixvaza.payment.insertCardInformation.view.InsertCardInformationActivity
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.extensions.runOnceOnGlobalLayout
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.recyclerView.decorator.GridSpacingItemDecoration
import com.model.ixvaza.checkout.OperationRequest
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import fees.Installment2
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import wallet.state.WalletState

internal class SaleSummaryFragment : Fragment() {

    /**
     * Delegating with by inject resolves this dependency lazily, on first use, whereas the next
     * field calls .value and so resolves its dependency while the fragment is being constructed.
     */
    private val paymentWithIdNavigation: PaymentWithIdNavigation by KoinJavaComponent.inject<PaymentWithIdNavigation>(PaymentWithIdNavigation::class.java)
    private val tapOnPhoneNavigation: TapOnPhoneNavigation =
        KoinJavaComponent.inject<TapOnPhoneNavigation>(TapOnPhoneNavigation::class.java).value

    /**
     * Lazy, so the arguments are read only when the view model is first created, after they have
     * been attached. The annulment flag is checked first: a bundle with both flags set yields
     * HistoryLoaded, not OperationWithAmount. A bundle with neither flag is treated as a sale, so
     * it must hold a facturator and a sale cart or the non-null casts in the getters throw.
     */
    private val launchParams: SaleResult by lazy {
        if (isAnnulment) {
            val operation = getHistoryOperation(requireArguments())
            SaleResult.OperationResult.HistoryLoaded(operation)
        } else if (isRefund) {
            val operation = getHistoryOperation(requireArguments())
            val baseRefundAmount = getMaterialAmount(requireArguments())
            SaleResult.OperationResult.OperationWithAmount(operation, baseRefundAmount)
        } else {
            val facturator = getFacturator(requireArguments())
            val saleCart = getSaleCart(requireArguments())
            val paymentOption = getPaymentOption(requireArguments())
            val sdkExtRef = getSdkExtRef(requireArguments())
            SaleResult.SaleSummary(facturator, saleCart, paymentOption, sdkExtRef)
        }
    }
    /**
     * The view model receives launchParams as its Koin parameter; this is what makes it run the
     * sale, annulment or refund case.
     */
    private val viewModel: BaseTransactionTypeViewModel by viewModel { parametersOf(launchParams) }

    private lateinit var viewBinding: SaleSummaryFragmentContentLayoutBinding
    private lateinit var loadingView: LoadingViewInterface
    private lateinit var adapter: SaleSummaryAdapter

    companion object {

        /**
         * Builds the sale case: with no annulment or refund flag in the bundle, launchParams takes
         * its last branch. No external reference is stored, so getSdkExtRef returns null for
         * fragments made here.
         */
        fun createSaleFragment(
            saleCart: MaterialSaleCart,
            paymentOption: Installment2?,
            facturator: Facturator
        ): Fragment {
            val fragment: Fragment = SaleSummaryFragment()
            val data = Bundle()
            data.putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart)
            data.putSerializable(IxvazaConstants.KEY_PAYMENT_OPTION, paymentOption)
            data.putSerializable(IxvazaConstants.KEY_FACTURATOR, facturator)
            fragment.arguments = data
            return fragment
        }

        /**
         * Sets the annulment flag, which launchParams checks first; the login data is stored
         * alongside the operation but is not read by launchParams.
         */
        fun createAnnulmentFragment(
            historyOperation: HistoryOperation,
            materialLoginData: MaterialLoginData
        ): Fragment {
            val fragment: Fragment = SaleSummaryFragment()
            val data = Bundle()
            data.putSerializable(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, true)
            data.putSerializable(IxvazaConstants.KEY_HISTORY_OPERATION, historyOperation)
            data.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, materialLoginData)
            fragment.arguments = data
            return fragment
        }

        /**
         * Sets the refund flag and the base amount that launchParams reads into
         * OperationWithAmount.
         */
        fun createRefundFragment(
            historyOperation: HistoryOperation,
            materialLoginData: MaterialLoginData,
            baseRefundAmount: MaterialMoney
        ): Fragment {
            val fragment: Fragment = SaleSummaryFragment()
            val data = Bundle()
            data.putSerializable(IxvazaConstants.MATERIAL_KEY_IS_REFUND, true)
            data.putSerializable(IxvazaConstants.KEY_HISTORY_OPERATION, historyOperation)
            data.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, materialLoginData)
            data.putSerializable(IxvazaConstants.KEY_MATERIAL_AMOUNT, baseRefundAmount)
            fragment.arguments = data
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = SaleSummaryFragmentContentLayoutBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout observe LiveData for as long as this
        // fragment is alive.
        viewBinding.lifecycleOwner = this

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewIsOnForeground()
    }

    @SuppressLint("ResourceType")
    private fun setupViews() {
        // The loading overlay is drawn inside clContentRoot and is shown or hidden by the loading
        // observer.
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clContentRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; back
        // presses are handed to the view model rather than closing the screen directly, and the
        // screen closes only when navigateBack fires.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }

        // The grid needs the measured width to compute the number of columns
        viewBinding.clContentRoot.runOnceOnGlobalLayout {
            val cardMinWidth =
                this.resources.getDimension(R.dimen.payment_option_item_min_width).toInt()
            // Integer division gives the number of minimum-width cards that fit; for a width of
            // 1080 px and a minimum of 300 px that is 3 columns. A root narrower than one card
            // gives 0, which max raises to 1, because GridLayoutManager needs a span count of at
            // least one.
            val numberOfColumns = max(viewBinding.root.width / cardMinWidth, 1)
            val itemSpacing =
                this.resources.getDimension(R.dimen.payment_option_item_spacing).toInt()
            // The adapter is created here rather than in a field initializer, and observeViewModel
            // runs at the end of this block. The options observer writes to the adapter, so
            // subscribing before this point would touch an uninitialised lateinit property.
            adapter = SaleSummaryAdapter()

            val layoutManager = GridLayoutManager(this.context, numberOfColumns)
            viewBinding.rvOptions.layoutManager = layoutManager
            viewBinding.rvOptions.adapter = adapter
            viewBinding.rvOptions.addItemDecoration(
                GridSpacingItemDecoration(
                    numberOfColumns,
                    itemSpacing,
                    true
                )
            )

            // Only the option's type goes back to the view model, which decides which navigation
            // event to emit.
            adapter.itemClickListener = { item ->
                viewModel.onOptionSelected(item.type)
            }

            observeViewModel()
        }
    }

    private fun observeViewModel() {

        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }

        // Each emission replaces the whole list; buildOptionItems drops any states it has no label
        // for.
        viewModel.transactionTypeOptions.observeAsData(viewLifecycleOwner) { options ->
            adapter.updateItems(buildOptionItems(options))
        }

        // Closes the host activity and plays the backward animation on it; the safe call skips
        // both if the fragment is no longer attached.
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            activity?.apply {
                finish()
                TransitionHelper.backwardTransition(this)
            }
        }

        // Started for a result, so the outcome returns to onActivityResult under
        // REQUEST_PAYMENT_WITH_ID.
        viewModel.firstSummary.observeAsEvent(viewLifecycleOwner) { summary ->
            val intent = paymentWithIdNavigation.getPaymentWithIdIntent(summary.transactionTypeSummary.saleCart).build(requireContext())
            launchIntent(intent, TransitionHelper.TRANSITION.FORWARD, REQUEST_PAYMENT_WITH_ID)
        }

        viewModel.secondSummary.observeAsEvent(viewLifecycleOwner) { summary ->
            val intent = Intent(context, PaymentButtonActivity::class.java).apply {
                // FLAG_ACTIVITY_FORWARD_RESULT makes the started activity return its result to
                // whoever started the host activity. The host is finished immediately after the
                // launch, so this screen leaves the stack.
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, summary.loginData)
                putExtra(IxvazaConstants.KEY_FACTURATOR, summary.transactionTypeSummary.facturator)
                putExtra(IxvazaConstants.SALE_CART_KEY, summary.transactionTypeSummary.saleCart)
            }

            launchIntent(intent, TransitionHelper.TRANSITION.FORWARD)
            activity?.finish()
        }

        // The flow manager chooses both the Intent and the transition for the annulment; the
        // result comes back under REQUEST_ANNULMENT.
        viewModel.thirdSummary.observeAsEvent(viewLifecycleOwner) { summary ->
            val (intent, transition) = MaterialPaymentFlowManager.getAnnulationIntent(
                summary.loginData,
                summary.transactionTypeSummary.operation,
                requireContext()
            )
            launchIntent(intent, transition, REQUEST_ANNULMENT)
        }

        viewModel.thirdSummaryAlt.observeAsEvent(this) { summary ->
            val (intent, transition) = MaterialPaymentFlowManager.getPaymentIntent(
                summary.loginData,
                summary.transactionTypeSummary.saleCart,
                requireContext(),
                summary.transactionTypeSummary.facturator,
                summary.paymentOption ?: summary.transactionTypeSummary.paymentOption
            )
            launchIntent(intent, transition, REQUEST_PAYMENT_FINISHED)
        }

        viewModel.qrSummary.observeAsEvent(viewLifecycleOwner) { summary ->
            val intent = Intent(context, RalmeVikActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, summary.loginData)
                putExtra(IxvazaConstants.KEY_FACTURATOR, summary.facturator)
                putExtra(RalmeVikActivity.ralmeVikConfigExtra, summary.qrConfig)
                putExtra(IxvazaConstants.SALE_CART_KEY, summary.saleCart)
            }

            launchIntent(intent, TransitionHelper.TRANSITION.FORWARD)
            activity?.finish()
        }

        viewModel.optionsSummary.observeAsEvent(this) { summary ->
            val activityIntent = PaymentTypeOptionSelectionActivity.buildIntent(
                summary.loginData,
                summary.transactionTypeSummary.saleCart,
                summary.transactionTypeSummary.facturator,
                summary.paymentOptions
            )
            launchIntent(activityIntent.build(requireContext()), TransitionHelper.TRANSITION.FORWARD, REQUEST_PAYMENT_FINISHED)
        }

        viewModel.fourthSummary.observeAsEvent(viewLifecycleOwner) { summary ->
            val intent = Intent(context, InsertCardInformationActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, summary.loginData)
                putExtra(IxvazaConstants.SALE_CART_KEY, summary.transactionTypeSummary.saleCart)
                putExtra(IxvazaConstants.KEY_PAYMENT_OPTION, summary.transactionTypeSummary.paymentOption)
                putExtra(IxvazaConstants.KEY_FACTURATOR, summary.transactionTypeSummary.facturator)
                putExtra(IxvazaConstants.MATERIAL_KEY_IS_PAYMENT, true)
            }

            launchIntent(intent, TransitionHelper.TRANSITION.FORWARD)
            activity?.finish()
        }

        // Wraps the sale into a payment request for the tap-on-phone flow, which forwards its
        // result to the host's caller before the host finishes.
        viewModel.fifthSummary.observeAsEvent(viewLifecycleOwner) { summary ->
            val request = OperationRequest.PaymentRequest(summary.transactionTypeSummary.saleCart, summary.transactionTypeSummary.facturator, summary.transactionTypeSummary.paymentOption, summary.transactionTypeSummary.externalReferenceNumber)
            val intent = tapOnPhoneNavigation.getTapOnPhoneIntent(request).build(requireContext()).apply {
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            }

            launchIntent(intent, TransitionHelper.TRANSITION.FORWARD)
            activity?.finish()
        }

        viewModel.paymentDetailSummary.observeAsEvent(viewLifecycleOwner) { summary ->
            val request = OperationRequest.HistoryRequest.AnnulmentRequest(
                summary.transactionTypeSummary.operation,
                summary.loginData.subsidiary.findCurrencyByCode(summary.transactionTypeSummary.operation.currencyCode)
            )
            val intent = tapOnPhoneNavigation.getTapOnPhoneIntent(request).build(requireContext()).apply {
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            }

            launchIntent(intent, TransitionHelper.TRANSITION.FORWARD)
            activity?.finish()
        }

        // Started for a result, so the refund outcome is handled in onActivityResult under
        // REQUEST_REFUND.
        viewModel.qrDetail.observeAsEvent(viewLifecycleOwner) { summary ->
            val (intent, transition) = MaterialPaymentFlowManager.getRefundIntent(
                summary.loginData,
                summary.transactionTypeSummary.operation,
                requireContext(),
                summary.transactionTypeSummary.amount
            )
            launchIntent(intent, transition, REQUEST_REFUND)
        }

        viewModel.extraSummary.observeAsEvent(viewLifecycleOwner) { summary ->
            val request = OperationRequest.HistoryRequest.RefundRequest(summary.transactionTypeSummary.operation, summary.transactionTypeSummary.amount)
            val intent = tapOnPhoneNavigation.getTapOnPhoneIntent(request).build(requireContext()).apply {
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            }

            launchIntent(intent, TransitionHelper.TRANSITION.FORWARD)
            activity?.finish()
        }
    }

    /**
     * Starts the Intent, for a result only when a request code is given, then applies the
     * transition to the host activity. The guard silently drops the launch when the fragment has
     * no activity, since both the start calls and requireActivity need one.
     */
    private fun launchIntent(
        intent: Intent,
        transition: TransitionHelper.TRANSITION,
        requestCode: Int? = null
    ) {
        if (!isDetached && isAdded && activity != null) {
            if (requestCode != null) {
                startActivityForResult(intent, requestCode)
            } else {
                startActivity(intent)
            }
            TransitionHelper.doTransitionWith(requireActivity(), transition)
        }
    }

    /**
     * Returns true for every item, so menu events are always consumed here; only the home button
     * does anything, and it is routed through the same back handling as the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                viewModel.backRequested()
            }

            else -> {}
        }
        return true
    }

    /**
     * getBoolean returns false when the key is absent, so bundles built by createSaleFragment read
     * as neither annulment nor refund.
     */
    private val isAnnulment: Boolean
        get() = requireArguments().getBoolean(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT)

    private val isRefund: Boolean
        get() = requireArguments().getBoolean(IxvazaConstants.MATERIAL_KEY_IS_REFUND)

    /**
     * Maps each wallet state subtype to a label and icon, keeping the input order; states not
     * listed fall into the empty else branch and are left out. For example, [Idle, Error] gives a
     * cash item followed by a contactless item. Idle and Ready share the same icon.
     */
    private fun buildOptionItems(options: List<WalletState>): List<PaymentTypeOptionItem> {
        val items = mutableListOf<PaymentTypeOptionItem>()
        options.forEach { option ->
            when (option) {
                is WalletState.Idle -> items.add(
                    PaymentTypeOptionItem(
                        option,
                        getString(R.string.Efectivo),
                        R.drawable.efectivo_icon
                    )
                )

                is WalletState.Closed -> items.add(
                    PaymentTypeOptionItem(
                        option,
                        getString(R.string.payment_with_id),
                        R.drawable.dni
                    )
                )

                is WalletState.ConfiguredState -> items.add(
                    PaymentTypeOptionItem(
                        option,
                        getString(R.string.payment_option_qr),
                        R.drawable.payment_option_qr
                    )
                )

                is WalletState.Error -> items.add(
                    PaymentTypeOptionItem(
                        option,
                        getString(R.string.Contactless),
                        R.drawable.nfc
                    )
                )

                is WalletState.ActiveState.Suspended -> items.add(
                    PaymentTypeOptionItem(
                        option,
                        getString(R.string.payment_option_reader),
                        R.drawable.payment_option_reader
                    )
                )

                is WalletState.Disabled -> items.add(
                    PaymentTypeOptionItem(
                        option,
                        getString(R.string.payment_option_link),
                        R.drawable.payment_option_link
                    )
                )

                is WalletState.Ready -> items.add(
                    PaymentTypeOptionItem(
                        option,
                        getString(R.string.button_manual_entry),
                        R.drawable.efectivo_icon
                    )
                )

                else -> {}
            }
        }

        // Returns a read-only copy so the adapter does not hold the mutable builder list.
        return items.toList()
    }

    /**
     * The nullable cast lets an absent key yield null instead of throwing.
     */
    fun getSdkExtRef(args: Bundle): String? {
        return args.getSerializable(IxvazaConstants.KEY_SDK_EXT_REF) as String?
    }

    /**
     * A non-null cast: a missing key makes this throw, so it must only be called for the sale
     * case.
     */
    fun getFacturator(args: Bundle): Facturator {
        return args.getSerializable(IxvazaConstants.KEY_FACTURATOR) as Facturator
    }

    fun getSaleCart(args: Bundle): MaterialSaleCart {
        return args.getSerializable(IxvazaConstants.SALE_CART_KEY) as MaterialSaleCart
    }

    /**
     * Used by both the annulment and refund branches; the key is written by both of those
     * factories.
     */
    fun getHistoryOperation(args: Bundle): HistoryOperation {
        return args.getSerializable(IxvazaConstants.KEY_HISTORY_OPERATION) as HistoryOperation
    }

    fun getPaymentOption(args: Bundle): Installment2? {
        return args.getSerializable(IxvazaConstants.KEY_PAYMENT_OPTION) as Installment2?
    }

    /**
     * Only the refund factory stores this amount, so it is read only in the refund branch.
     */
    fun getMaterialAmount(args: Bundle): MaterialMoney {
        return args.getSerializable(IxvazaConstants.KEY_MATERIAL_AMOUNT) as MaterialMoney
    }

    /**
     * With RESULT_OK for a payment-with-id, annulment or refund request, the result is passed on
     * as the host activity's result, with its data when there is any, and the host finishes.
     * RESULT_INTERRUPTED finishes the host for any request code without setting a result. Any
     * other result code, such as RESULT_CANCELED, leaves the user on this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == REQUEST_PAYMENT_WITH_ID || requestCode == REQUEST_ANNULMENT || requestCode == REQUEST_REFUND) {
                    if (data != null) {
                        requireActivity().setResult(Activity.RESULT_OK, data)
                    } else {
                        requireActivity().setResult(Activity.RESULT_OK)
                    }
                    requireActivity().finish()
                }
            }

            RESULT_INTERRUPTED -> {
                requireActivity().finish()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
}

/**
 * Request codes for the flows started with startActivityForResult; onActivityResult compares
 * against them.
 */
const val REQUEST_PAYMENT_WITH_ID = 1
const val REQUEST_ANNULMENT = 2
const val REQUEST_REFUND = 3

/**
 * A custom result code, kept clear of RESULT_OK (-1) and RESULT_CANCELED (0); when an activity
 * started here returns it, onActivityResult closes the host activity.
 */
const val RESULT_INTERRUPTED = 4
const val REQUEST_PAYMENT_FINISHED = 1
