/*
 * Shows a list of transport cards and turns the view model's streams into UI actions: a loading
 * overlay, a warning dialog, navigation, a bottom sheet and a delete confirmation. onCreateView
 * inflates the binding and hands it the view model. onViewCreated then runs setupViews before
 * observeViewModel, because the observers call into the lateinit adapter and loadingView, which
 * only setupViews assigns. Taps on list items go to the view model, which answers through the
 * streams observed here.
 */
package main.view.services.tordeTia.ui.tordeTia

import app.garlanor.ui.AskAddGarlaNorBottomSheetFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.TordeTiaFragmentLayoutBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.extensions.showWarningDialog
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import results.ApiFailure
import app.transport.cards.TordeTiaArgs
import app.transport.cards.TordeTiaNavDirections
import app.transport.cards.TordeTiaViewModel
import soldavia.TordeTiaAdapter

class TordeTiaFragment : Fragment() {

    private lateinit var adapter: TordeTiaAdapter

    private lateinit var binding: TordeTiaFragmentLayoutBinding

    private val args: TordeTiaArgs by navArgs()

    /**
     * The view model receives args.mustGoToCarrierList as a Koin parameter. That value later
     * decides where the getCardDetails event navigates.
     */
    private val viewModel: TordeTiaViewModel by viewModel {
        parametersOf(args.mustGoToCarrierList)
    }

    private lateinit var loadingView: LoadingViewInterface

    private val appConfiguration: AppConfiguration by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TordeTiaFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.apply {
            // Binding to viewLifecycleOwner stops layout updates once the view is destroyed, even
            // while the fragment itself stays on the back stack.
            this.lifecycleOwner = viewLifecycleOwner
            viewModel = this@TordeTiaFragment.viewModel
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each emitted card list replaces the adapter's contents.
        viewModel.getSelectedCard().observeAsData(viewLifecycleOwner) { cards ->
            adapter.setTordeTia(cards)
        }

        // Observe LIVE LOADING
        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) loadingView.show() else loadingView.hide()
        }

        // Observe ERROR
        viewModel.getError().observeAsEvent(viewLifecycleOwner) { error ->
            if (error.type is ApiFailure.IOFailure) {
                // Only IO failures get a dialog, and other failure types are ignored here. A null
                // message falls back to the generic string, and closing the dialog reports the
                // error as resolved.
                showWarningDialog(error.message ?: getString(R.string.error_inesperado)) {
                    viewModel.onErrorResolved(error)
                }
            }
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            // If the fragment is detached, activity is null and nothing happens. Otherwise the
            // transition is applied right after finish.
            activity?.let {
                it.finish()
                TransitionHelper.backwardTransition(it)
            }
        }

        viewModel.getCardDetails().observeAsEvent(viewLifecycleOwner) { action ->
            val direction = if (action.mustGoToCarrierList) {
                TordeTiaNavDirections.toServicesFragment("Transport", true)
            } else {
                TordeTiaNavDirections.toAddGarlaNor(
                    ServiceId(appConfiguration.transportConfiguration.defaultServiceCompanyId)
                )
            }
            findNavController().navigate(direction)
        }

        viewModel.getEditMode().observeAsData(viewLifecycleOwner) { editMode ->
            adapter.setEditMode2(editMode)
        }

        // This event follows the adapter's onEdit callback. The bottom sheet gets the card plus
        // the serviceId from the navigation arguments and lives in the child fragment manager.
        viewModel.getCancelState().observeAsEvent(viewLifecycleOwner) { cardAction ->
            AskAddGarlaNorBottomSheetFragment.showIn(
                cardAction.garlaNor,
                args.serviceId,
                childFragmentManager
            )
        }

        // This event follows onDelete. Only the "yes" button calls back into the view model, and
        // the go-back button just closes the dialog.
        viewModel.getConfirmState().observeAsEvent(viewLifecycleOwner) {
            GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
                .apply {
                    setTitle(R.string.ask_delete_transport_card_title)
                    addButton(
                        R.string.action_yes_delete,
                        GenericAlertDialog.ButtonStyle.NORMAL
                    ) { viewModel.triggerCardSelection() }
                    addButton(
                        R.string.action_go_back,
                        GenericAlertDialog.ButtonStyle.DISMISS
                    )
                }
                .build(requireContext())
                .show()
        }

        // This event follows a tap on an item. It opens amount input for that card's service and
        // account ids.
        viewModel.getEditState().observeAsEvent(viewLifecycleOwner) { redirection ->
            TordeTiaNavDirections.toInputAmount(
                redirection.serviceId,
                redirection.accountId,
            ).apply {
                findNavController().navigate(this)
            }
        }
    }

    private fun setupViews() {
        // The overlay is drawn over the root layout and is shown or hidden by the loading
        // observer.
        loadingView = OverlayLoadingViewHelper(
            binding.clRootTordeTia,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )

        requireActivity().setStatusBarColor()
        binding.updateRootTopAndBottomPaddingAccordingInsets()

        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        // Back presses go to the view model, whose navigateBack event finishes the activity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }

        // Each adapter callback calls a view model method. The result comes back through the
        // matching event observed in observeViewModel.
        adapter = TordeTiaAdapter().apply {
            onItemClick = { viewModel.editCard(it) }
            onEdit = { viewModel.cancelCard(it) }
            onDelete = { viewModel.confirmCard(it) }
        }

        binding.rvList.adapter = adapter
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }
    }

    companion object
}
