/*
 * Shows the services of one category as a grid and passes user actions to
 * CategoryServicesViewModel, whose state it renders. The category comes from the navigation
 * arguments and is handed to the Koin-built view model as a parameter. onViewCreated must run
 * setupViews before observeViewModel, because the loading observer uses loadingView, which
 * setupViews creates. Service taps, back presses and dialog buttons go to the view model. Its
 * loading, error, back, services and navigation streams come back here to toggle the overlay, show
 * dialogs, pop the stack, fill the adapter or open the service flow.
 */
package com.ixvaza.featureServicespayment.presentation.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvaza.featureServicespayment.R
import com.ixvaza.featureServicespayment.databinding.CategoryServicesFragmentBinding
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.runOnceOnGlobalLayout
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.removeAllItemDecorators
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.recyclerView.decorator.GridSpacingItemDecoration
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import results.ApiFailure

class CategoryServicesFragment : Fragment() {

    private lateinit var viewBinding: CategoryServicesFragmentBinding
    private val args: CategoryServicesFragmentArgs by navArgs()

    /**
     * Created lazily by Koin on first access, with the category from the navigation arguments as
     * its constructor parameter.
     */
    private val viewModel: CategoryServicesViewModel by viewModel {
        parametersOf(args.serviceCategory)
    }
    private lateinit var loadingView: LoadingViewInterface
    private val servicesAdapter = ServicesAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding =
            CategoryServicesFragmentBinding.inflate(inflater, container, false).apply {
                viewModel = this@CategoryServicesFragment.viewModel
                // Binds to the view's lifecycle, not the fragment's, so bound LiveData stops
                // updating once the view is destroyed while the fragment stays on the back stack.
                lifecycleOwner = this@CategoryServicesFragment.viewLifecycleOwner
            }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(requireContext())
        )

        ViewCompat.requestApplyInsets(viewBinding.root)
        requireActivity().setStatusBarColor()

        // Tied to the view lifecycle; a back press goes to the view model, which answers through
        // navigateBack, observed below.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }
        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
        // Deferred until after layout because the column count depends on the root's measured
        // width.
        viewBinding.clRoot.runOnceOnGlobalLayout {
            val serviceWidth =
                this.resources.getDimension(R.dimen.service_item_width).toInt() +
                        this.resources.getDimension(R.dimen.service_item_margin)
                            .toInt()
            val marginWidth = this.resources.getDimension(R.dimen.common_content_margin)
                .toInt()
            val recyclerViewWidth = viewBinding.root.width - marginWidth
            // The division is integer math. With item width plus margin at 108 px, available width
            // 1048 px and spacing 16 px: 1048/108 gives 9 gaps, 1048 - 9*16 = 904, and 904/108
            // gives 8 columns. A zero root width goes negative and is still coerced to 1 column.
            val spacing =
                this.resources.getDimension(R.dimen.service_item_spacing).toInt()

            // As many columns as fit in the available width, at least one
            val spanCount =
                ((recyclerViewWidth - max(
                    recyclerViewWidth / serviceWidth,
                    1
                ) * spacing) / serviceWidth)
                    .coerceAtLeast(1)

            viewBinding.rvServices.apply {
                layoutManager = GridLayoutManager(context, spanCount)
                adapter = servicesAdapter
                // Clears earlier decorations so that a rerun of this block doesn't stack spacing
                // on top of the old one.
                removeAllItemDecorators()
                addItemDecoration(
                    GridSpacingItemDecoration(
                        spanCount,
                        spacing,
                        false
                    )
                )
            }
        }

        // A tap stores the service in the view model, which then emits navigateToService, handled
        // at the end of observeViewModel.
        servicesAdapter.setOnSelectedServiceListener { service ->
            viewModel.onServiceSelected(service)
        }

    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) loadingView.show() else loadingView.hide()
        }

        // Only IO failures get a warning dialog; other failure types fall to the else branch and
        // show nothing. A null message becomes empty text.
        viewModel.error.observeAsEvent(viewLifecycleOwner) { error ->
            when (error.type) {
                is ApiFailure.IOFailure ->
                    GenericAlertDialog.Builder(
                        GenericAlertDialog.DialogType.WARNING
                    ).setTitle(getString(R.string.generic_dialog_error_title))
                        .setContentText(error.message ?: "")
                        .addButton(
                            R.string.understood,
                            GenericAlertDialog.ButtonStyle.DISMISS
                        ) {
                            // The dismiss button reports the error as not resolved, and the view
                            // model passes it to ignoreError on its error channel.
                            viewModel.onErrorNotResolved(error)
                        }.build(requireContext()).show()

                else -> null
            }
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            popBackStackOrFinish()
        }

        viewModel.services.observeAsData(viewLifecycleOwner) { services ->
            servicesAdapter.setServices(services)
        }

        // Opens the service flow, passing only the selected service's id as the argument.
        viewModel.navigateToService.observeAsEvent(viewLifecycleOwner) { navigation ->
            findNavController().navigate(
                CategoryServicesFragmentDirections.toServiceFlow(
                    navigation.service.id
                )
            )
        }
    }
}
