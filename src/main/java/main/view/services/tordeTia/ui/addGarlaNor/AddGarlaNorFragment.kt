/*
 * Runs the screen for adding a transport card. Its layout binds to ServiceCardViewModel, and the
 * fragment turns that view model's loading, back and recharge signals into an overlay, a
 * back-stack pop and a bottom sheet. A second view model, GarlaNorViewModel, emits continueState,
 * which leads on to the amount input screen. Both view models are created with navArgs.serviceId.
 * onCreateView inflates and binds the layout; onViewCreated then calls setupView before
 * observeViewModel, so loadingView is assigned before the loading observer can touch it.
 */
package main.view.services.tordeTia.ui.addGarlaNor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.transport.AddGarlaNorFragmentArgs
import app.transport.InputAmountFragmentDirections
import app.transport.ServiceCardViewModel
import app.garlanor.ui.AskAddGarlaNorBottomSheetFragment
import app.garlanor.ui.GarlaNorViewModel
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.AddGarlaNorFragmentBinding
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.model.ixvaza.digitalWallet.selreRen.AccountId
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddGarlaNorFragment : Fragment() {

    private val navArgs: AddGarlaNorFragmentArgs by navArgs()

    /**
     * Both view models get the same serviceId from the navigation arguments as their Koin
     * parameter.
     */
    private val addGarlaNorViewModel: ServiceCardViewModel by viewModel { parametersOf(navArgs.serviceId) }
    private val checkCardViewModel: GarlaNorViewModel by viewModel { parametersOf(navArgs.serviceId) }
    /**
     * Assigned in onCreateView; reading it before then throws, because it is lateinit.
     */
    private lateinit var viewBinding: AddGarlaNorFragmentBinding
    /**
     * Assigned in setupView, which must run before observeViewModel uses it.
     */
    private lateinit var loadingView: LoadingViewInterface

    private fun observeViewModel() {

        with(addGarlaNorViewModel) {

            loading.observeAsData(viewLifecycleOwner) { isLoading ->
                if (isLoading) loadingView.show()
                else loadingView.hide()

            }

            navigateBack.observeAsEvent(viewLifecycleOwner) {
                findNavController().popBackStack()
            }

            // The recharge payload and the serviceId are handed to the bottom sheet, which is
            // shown through childFragmentManager and so belongs to this fragment.
            recharge.observeAsEvent(viewLifecycleOwner) {
                AskAddGarlaNorBottomSheetFragment.showIn(it, navArgs.serviceId, childFragmentManager)
            }
        }

        // The card number in the event payload is wrapped in AccountId and passed with the
        // serviceId to build the navigation action to amount input.
        checkCardViewModel.continueState.observeAsEvent(viewLifecycleOwner) {
            val action = InputAmountFragmentDirections.toInputAmount(
                navArgs.serviceId,
                AccountId(it.garlaNor.cardNumber)
            )
            findNavController().navigate(action)
        }
    }

    private fun setupView() {
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRootAddGarlaNor,
            R.layout.dialog_loading,
            LayoutInflater.from(requireContext())
        )
        requireActivity().setStatusBarColor()
        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()

        // A system back press goes to the view model instead of popping directly; leaving the
        // screen then happens through the navigateBack event. Because the callback is tied to
        // viewLifecycleOwner, it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            addGarlaNorViewModel.backRequested()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewBinding = AddGarlaNorFragmentBinding.inflate(inflater, container, false)

        // Lets binding expressions observe LiveData for as long as the view lives.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = addGarlaNorViewModel
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewModel()
    }
}
