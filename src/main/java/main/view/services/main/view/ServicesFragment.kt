/*
 * Shows a grid of service companies sized to the screen width and turns the user's choices into
 * navigation. The navigation arguments are passed to the Koin-built ServicesViewModel through
 * parametersOf. The data-bound layout is inflated first. The grid is built only after the first
 * layout pass, and observation of the view model starts only after that. Data observers fill the
 * adapter and show or hide an overlay loading view. Event observers navigate to the add-card,
 * account-input or carrier screens, show a warning dialog for errors of type Other, or finish the
 * activity. Back presses go to the view model instead of being handled here.
 */
package main.view.services.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvaza.mpossdk.databinding.ServicesFragmentLayoutBinding
import com.ixvaza.view.extensions.runOnceOnGlobalLayout
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.extensions.showWarningDialog
import com.ixvaza.viewutils.recyclerView.decorator.GridSpacingItemDecoration
import com.model.ixvaza.digitalWallet.selreRen.Company
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.services.nav.ServiceCompanyAdapter
import app.services.nav.ServicesFragmentArgs
import app.services.nav.ServicesFragmentDirections
import app.cards.state.CarrierSelection
import app.selreren.ServicesViewModel

class ServicesFragment : Fragment() {

    /**
     * The arguments are read lazily, on the first access through stateViewModel.
     */
    private val viewModelDelegate: Lazy<ServicesFragmentArgs> = navArgs<ServicesFragmentArgs>()
    private val stateViewModel: ServicesFragmentArgs
        get() = viewModelDelegate.value

    /**
     * The factory lambda runs only when the view model is first created, so the company selection
     * and the carrier flag come from the navigation arguments at that moment.
     */
    private val servicesViewModelDelegate: Lazy<ServicesViewModel> = viewModel<ServicesViewModel> {
        parametersOf(
            stateViewModel.companySelection,
            stateViewModel.mustShowTransportCarriers
        )
    }

    private val servicesViewModel: ServicesViewModel
        get() = servicesViewModelDelegate.value

    /**
     * binding is assigned in onCreateView. adapter is assigned only inside the global-layout
     * callback, so nothing may touch it before that callback runs.
     */
    private lateinit var binding: ServicesFragmentLayoutBinding
    private lateinit var adapter: ServiceCompanyAdapter
    private lateinit var loadingView: LoadingViewInterface

    private fun applyWindowInsets() {
        val activity = requireActivity()
        activity.setStatusBarColor()
        binding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun initViews() {
        loadingView = OverlayLoadingViewHelper(
            binding.clRoot,
            com.ixvaza.mpossdk.R.layout.dialog_loading,
            LayoutInflater.from(context)
        )
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. Back goes to the view model, which may later emit navigateBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            servicesViewModel.backRequested()
        }
        // The root width is still zero before layout, so the column count has to wait for the
        // first global layout.
        binding.clRoot.runOnceOnGlobalLayout {
            // For example, a 1080 px root with a 300 px minimum gives 3 columns. A root narrower
            // than the minimum gives 0, which is raised to 1.
            val minServiceWidth =
                resources.getDimension(
                    com.ixvaza.mpossdk.R.dimen.service_option_item_min_width
                ).toInt()
            // As many columns as fit the root width, at least one
            val maxSpanCount = max(binding.root.width / minServiceWidth, 1)
            val minSpacing =
                resources.getDimension(
                    com.ixvaza.mpossdk.R.dimen.service_option_item_spacing
                ).toInt()

            adapter =
                ServiceCompanyAdapter {
                    servicesViewModel.onServiceSelected(it)
                }
            val layoutManager = GridLayoutManager(context, maxSpanCount)
            binding.rvServicesOptions.layoutManager = layoutManager
            binding.rvServicesOptions.adapter = adapter
            // This gets the same span count as the layout manager, so the spacing matches the
            // actual columns.
            binding.rvServicesOptions.addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = maxSpanCount,
                    spacing = minSpacing,
                    includeEdge = true
                )
            )
            // Observation starts here, after adapter exists, because the data observer calls
            // adapter.setServices.
            observeViewModel()
        }
    }

    private fun observeViewModel() {
        servicesViewModel.getServices().observeAsData(viewLifecycleOwner) {
            // listOfCarriers is asserted non-null, so a null list throws here.
            adapter.setServices(it.listOfCarriers!!)
        }
        servicesViewModel.loading.observeAsData(viewLifecycleOwner) {
            if (it) loadingView.show() else loadingView.hide()
        }
        servicesViewModel.getSelectedServiceState().observeAsEvent(viewLifecycleOwner) {
            val direction =
                if (it.service.company is Company.ServiceCompany) {
                    ServicesFragmentDirections.addCardAction(it.service.id)
                } else {
                    ServicesFragmentDirections.toInputAccountAction(it.service.id)
                }
            findNavController().navigate(direction)
        }
        servicesViewModel.getCompanyState().observeAsEvent(viewLifecycleOwner) {
            // The carrier list is requested only when there is more than one carrier: a size of 1
            // gives false, and a size of 3 gives true.
            val mustShowTransportCarriersList = it.transportCarrierSize > 1
            val direction =
                ServicesFragmentDirections.toTordeTiaAction(
                    it.serviceId!!,
                    mustShowTransportCarriersList
                )
            findNavController().navigate(direction)
        }
        servicesViewModel.getError().observeAsEvent(viewLifecycleOwner) {
            // Errors of any other type are ignored here. Closing the dialog reports the error back
            // to the view model as resolved.
            if (it.type == CarrierSelection.Other) {
                val message = it.message ?: getString(com.ixvaza.mpossdk.R.string.error_inesperado)
                showWarningDialog(message) { servicesViewModel.onErrorResolved(it) }
            }
        }
        servicesViewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            // The whole activity is finished, not just this fragment popped.
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ServicesFragmentLayoutBinding.inflate(inflater, container, false)
        // This lets the layout's binding expressions follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = servicesViewModel
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // binding already exists from onCreateView. Insets are applied before the views are set
        // up.
        applyWindowInsets()
        initViews()
    }
}
