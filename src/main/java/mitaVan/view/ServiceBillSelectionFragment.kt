/*
 * Shows a service account's bills in two lists, fed by a BillsViewModel built from the navigation
 * arguments, and moves to the payment confirmation screen once the view model reports a selected
 * bill. onCreateView inflates the binding and loading popup first; onActivityCreated then sets up
 * the toolbar, back button, lists and observers, which depend on that binding. Row clicks go to
 * the view model by position. Its loading, error and bill observers then switch the main and empty
 * containers and show warning dialogs. Dialog dismissals and alert callbacks report back to the
 * view model as resolved or unresolved errors.
 */
package mitaVan.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvaza.dialogs.genericAlert.GenericAlert
import com.ixvaza.mpossdk.databinding.ServiceBillSelectionFragmentBinding
import com.ixvaza.view.ItemClickSupport
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingPopUp
import com.ixvaza.viewutils.recyclerView.decorator.SpacesBetweenItemsDecoration
import app.state.ViewModelError
import app.bitmap.BitmapUtils
import app.payment.ui.BillListAdapter
import app.payment4.LegalRepresentativeOutcome
import app.payment4.LegalRepresentativeOutcome.LegalRepresentativeNotRequired
import app.payment4.LegalRepresentativeOutcome.LegalRepresentativeRequired
import app.payment4.LegalRepresentativeOutcome.LegalRepresentativeOther
import app.navigation.ServiceBillSelectionDirections
import app.navigation.ServiceBillSelectionFragmentArgs
import app.payments.BillsViewModel
import app.ui.theme.DimenUtils
import androidx.core.content.res.ResourcesCompat
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ServiceBillSelectionFragment : Fragment(), GenericAlert.Callback {

    private lateinit var binding: ServiceBillSelectionFragmentBinding
    private val args: ServiceBillSelectionFragmentArgs by navArgs()
    private lateinit var mLoadingView: LoadingPopUp
    private lateinit var adapterForReceiptsAvailable: BillListAdapter
    private lateinit var adapterForPendingReceipts: BillListAdapter

    /**
     * Resolved lazily with company, serviceId and accountId from the navigation arguments, so it
     * is first created when onCreateView assigns it to the binding.
     */
    private val viewModel: BillsViewModel by viewModel {
        parametersOf(
            args.company,
            args.serviceId,
            args.accountId
        )
    }

    /**
     * The cast throws ClassCastException if the host is not an AppCompatActivity.
     */
    private fun setupToolbar() {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.let { actionBar ->
                val menuBitmap = ResourcesCompat.getDrawable(
                    resources,
                    com.ixvaza.mpossdk.R.drawable.z_content_cancelar,
                    null
                ).apply {
                    val color = ResourcesCompat.getColor(
                        resources,
                        com.ixvaza.mpossdk.R.color.enabled_menu_item,
                        null
                    )
                    // Tinting inside apply means the drawable set as the up indicator below is
                    // already tinted.
                    BitmapUtils.tintDrawable(this, color)
                }
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setHomeAsUpIndicator(menuBitmap)
                actionBar.title = getString(com.ixvaza.mpossdk.R.string.pending_bills)
            }
        }
    }

    private fun setupBackButton() {
        binding.bBackToStart.setOnClickListener {
            // Finishes the whole host activity rather than popping this fragment off the
            // navigation stack.
            activity?.finish()
        }
    }

    private fun setupRecyclerViews() {
        // Both adapters must exist before observeViewModel runs, since its observers call setBills
        // on these lateinit fields and would throw UninitializedPropertyAccessException otherwise.
        adapterForPendingReceipts = BillListAdapter()
        adapterForReceiptsAvailable = BillListAdapter()
        // 8dp converted to pixels and rounded per decoration, so at density 2.0 this gives 16px
        // between items.
        val dpMargin = DimenUtils.dpToPxFloat(8f, resources)

        binding.rvPendingReceiptsToPay.apply {
            layoutManager = LinearLayoutManager(this@ServiceBillSelectionFragment.context)
            adapter = adapterForPendingReceipts
            addItemDecoration(SpacesBetweenItemsDecoration(dpMargin.roundToInt()))
        }
        binding.rvReceiptsAvailableToPay.apply {
            layoutManager = LinearLayoutManager(this@ServiceBillSelectionFragment.context)
            adapter = adapterForReceiptsAvailable
            addItemDecoration(SpacesBetweenItemsDecoration(dpMargin.roundToInt()))
        }

        // The clicked position is handed to the view model, which indexes its own bill list and
        // then emits receiptState.
        ItemClickSupport.addTo(binding.rvPendingReceiptsToPay).setOnItemClickListener { _, position, _ ->
            viewModel.selectPendingBill(position)
        }
        ItemClickSupport.addTo(binding.rvReceiptsAvailableToPay).setOnItemClickListener { _, position, _ ->
            viewModel.selectBill(position)
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { showLoading ->
            if(showLoading) {
                mLoadingView.show()
                binding.apply {
                    clEmpty.visibility = View.GONE
                    clMain.visibility = View.GONE
                }

            } else {
                mLoadingView.hide()
            }
        }

        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            when(error.type) {
                is LegalRepresentativeRequired -> {
                    binding.clMain.visibility = View.GONE
                    showErrorDialog(error.message ?: getString(com.ixvaza.mpossdk.R.string.error_inesperado), error)
                }
                is LegalRepresentativeNotRequired -> {
                    binding.clMain.visibility = View.GONE
                    binding.clEmpty.visibility = View.VISIBLE
                }
                is LegalRepresentativeOther -> {
                    binding.clMain.visibility = View.GONE
                    // Here the message comes from the outcome itself rather than the error, with
                    // the same fallback.
                    val msg = (error.type as LegalRepresentativeOther).message ?: getString(com.ixvaza.mpossdk.R.string.error_inesperado)
                    showErrorDialog(msg, error)
                }
                // An error without a type changes nothing on screen.
                null -> Unit
            }
        }

        viewModel.unpaidBillsState.observeAsData(viewLifecycleOwner) { receiptsAvailableToPay ->
            adapterForReceiptsAvailable.setBills(receiptsAvailableToPay)
            // Any emission, even an empty list, shows the main container and hides the empty one.
            binding.clMain.visibility = View.VISIBLE
            binding.clEmpty.visibility = View.GONE
        }
        viewModel.paidBillsState.observeAsData(viewLifecycleOwner) { pendingReceiptsToPay ->
            adapterForPendingReceipts.setBills(pendingReceiptsToPay)
        }

        // Fires once per selection; the non-null assertion throws if the event carries null.
        viewModel.receiptState.observeAsEvent(viewLifecycleOwner) { selectedBill ->
            val direction = ServiceBillSelectionDirections.actionConfirmServiceBillPayment(
                    args.company,
                    args.accountId,
                    viewModel.getService(),
                    selectedBill!!.bill,
                    args.loginData
            )

            findNavController().navigate(direction)
        }
    }

    private fun showErrorDialog(message: String, error: ViewModelError<LegalRepresentativeOutcome>) {
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                .setContentText(message)
                .addButton(com.ixvaza.mpossdk.R.string.ok, GenericAlertDialog.ButtonStyle.DISMISS) {
                    // The same error object is returned so the view model can clear it after the
                    // user dismisses the dialog.
                    viewModel.onErrorResolved(error)
                }
                .build(requireContext())
                .show()
    }

    private fun observeNavigateBack() {
        viewModel.navigateBack.observeAsEvent(
            viewLifecycleOwner
        ) {
            // A navigate-back event also closes the host activity.
            activity?.finish()
        }
    }

    /**
     * Runs after onCreateView, so binding and mLoadingView are already set when these setup calls
     * use them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeNavigateBack()
        setupToolbar()
        setupBackButton()
        setupRecyclerViews()
    }

    override fun onButtonClick(index: Int, id: Int, tag: String?) {
        // A button click with a tag is reported as an unresolved error whose message is that tag;
        // a null tag is ignored.
        tag?.let { viewModel.onErrorNotResolved(ViewModelError(LegalRepresentativeOther(it))) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = ServiceBillSelectionFragmentBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets the layout's data-binding expressions observe the view
        // model's live data.
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel
        // The loading popup is built over the binding's container, so observers can show and hide
        // it without inflating again.
        mLoadingView = LoadingPopUp(inflater, binding.container)

        return binding.root
    }
}
