/*
 * Screen where the user enters an account number for a service picked through a navigation
 * argument; the view model is created with that serviceId and bound into the layout. Once the view
 * exists, window insets, the loading overlay and back handling are set up, and then the view
 * model's streams drive the UI. Errors become warning dialogs whose dismissal is reported back
 * through handleError. Loading toggles the overlay and the keyboard, a ServiceAccountKey event
 * navigates to the amount screen, and back events finish the activity. Hardware back presses are
 * routed to the view model through backRequestedByUser instead of being handled here.
 */
package main.view.services.inputAccount.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.ServicesInputAccountFragmentLayoutBinding
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.hideSoftKeyboard
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.extensions.showSoftKeyboard
import com.ixvaza.viewutils.extensions.showWarningDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import servicepay.ServiceAccountKey
import servicepay.AvailabilityState
import valtaTor.InputAccountFragmentDirections
import valtaTor.ServicesInputAccountFragmentArgs
import services.ServiceViewModel

class ServicesInputAccountFragment : Fragment() {

    private lateinit var binding: ServicesInputAccountFragmentLayoutBinding
    private lateinit var loadingView: LoadingViewInterface
    private val navArgs: ServicesInputAccountFragmentArgs by navArgs()

    /**
     * Lazily created with navArgs.serviceId as its parameter, so it is first touched in
     * onCreateView, when the fragment's arguments are available.
     */
    private val viewModel: ServiceViewModel by viewModel { parametersOf(navArgs.serviceId) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ServicesInputAccountFragmentLayoutBinding.inflate(inflater, container, false)

        // Ties the layout's bound expressions to the view lifecycle rather than the fragment's, so
        // they stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWindowInsets()
        initViews()
        observeViewModel()
    }

    private fun setupWindowInsets() {
        val activity = requireActivity()
        activity.setStatusBarColor()
        binding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    /**
     * The back callback is registered with viewLifecycleOwner, so it is removed automatically when
     * this view is destroyed.
     */
    private fun initViews() {
        loadingView = OverlayLoadingViewHelper(
            root = binding.clRoot,
            viewId = R.layout.dialog_loading,
            inflater = LayoutInflater.from(context)
        )
        
        // Handle hardware back button
        // The platform uses it to determine which Fragment should capture the back event,
        // based on which one is currently visible or active.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequestedByUser()
        }
    }

    private fun observeViewModel() {
        // Only NotAvailable and Other produce a dialog; any other type returns early with no UI.
        // NotAvailable uses a fixed string, and Other uses the exception message, or a generic
        // fallback when the message is null.
        viewModel.error.observeAsData(viewLifecycleOwner) { viewModelException ->
            when (viewModelException.type) {
                AvailabilityState.NotAvailable -> getString(R.string.service_not_available)
                AvailabilityState.Other -> viewModelException.message ?: getString(R.string.error_inesperado)
                else -> return@observeAsData
            }.let {
                showWarningDialog(it) {
                    viewModel.handleError(viewModelException.type)
                }
            }
        }
        // The keyboard is hidden while loading and shown again for accountNumber when loading
        // ends, so it is not left covering the overlay.
        viewModel.loading.observeAsData(viewLifecycleOwner) { show ->
            if (show) {
                activity?.hideSoftKeyboard()
                loadingView.show()
            } else {
                activity?.let { it.showSoftKeyboard(binding.accountNumber) }
                loadingView.hide()
            }
        }

        // The key's serviceId and accountId become the arguments of the amount-entry destination.
        // The keyboard is hidden first so it does not stay open over the next screen.
        viewModel.cardsState.observeAsEvent(viewLifecycleOwner) { key: ServiceAccountKey ->
            activity?.hideSoftKeyboard()
            val directions = InputAccountFragmentDirections.toInputAmount(key.serviceId, key.accountId)

            findNavController().navigate(directions)
        }

        // Both this stream and backEvent close the whole host activity rather than popping the
        // navigation stack.
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            requireActivity().finish()
        }

        viewModel.backEvent.observeAsEvent(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

}
