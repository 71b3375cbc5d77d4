/*
 * Shows service categories as a vertical list whose rows hold a number of items worked out from
 * the screen width, with tabs that filter by service type and a toolbar that switches into search
 * mode. Clicks from the adapter, tabs, toolbar and back button are passed to the view model, and
 * the fragment only reacts to the view model's streams by toggling views, showing dialogs or
 * navigating. The binding is inflated in onCreateView, and setupViews runs from onViewCreated.
 * setupViews builds the adapter before it starts observing, because the list observer calls the
 * adapter. At any time exactly one of three areas is visible: the list, a presentation layout or a
 * not-found layout.
 */
package com.ixvaza.featureServicespayment.presentation.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvaza.featureServicespayment.R
import com.ixvaza.featureServicespayment.databinding.ServicesCategoriesFragmentBinding
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory
import com.ixvaza.featureServicespayment.utils.ServicesCategoriesToolbar
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.google.android.material.tabs.TabLayout
import results.ApiFailure
import kotlin.math.min
import org.koin.androidx.viewmodel.ext.android.viewModel

class ServicesCategoriesFragment : Fragment()  {

    /**
     * Obtained through Koin's viewModel delegate, so the instance is shared across this fragment's
     * view recreations rather than rebuilt with each view.
     */
    private val viewModel: ServicesCategoriesViewModel by viewModel()
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ServicesCategoriesFragmentBinding
    private lateinit var loadingView: LoadingViewInterface
    /**
     * Built in setupRecycler. That must happen before observeViewModel, or the first
     * filteredServiceList emission would hit an uninitialized adapter.
     */
    private lateinit var adapter: ServicesCategoriesAdapter

    private fun setupRecycler(){
        val widthPixels = resources.displayMetrics.widthPixels
        val horizontalListPadding = resources.getDimension(R.dimen.service_list_padding).toInt()
        val spacing = resources.getDimension(R.dimen.service_item_spacing).toInt()
        val marginWidth = resources.getDimension(R.dimen.service_item_margin).toInt()
        val itemWidth = resources.getDimension(R.dimen.service_item_width).toInt()
        // An item occupies its width plus a margin on each side. For example, with a 1080 px
        // screen, 32 px padding, a 200 px item with 10 px margins (220) and 16 px spacing, the
        // grid size is (1080 - 32 - 220) / (16 + 220) + 1 = 3 + 1 = 4 items.
        val itemViewSize = itemWidth + (marginWidth * 2)
        // Number of items that fit in one row of the screen width
        val gridSize = ((widthPixels - horizontalListPadding - itemViewSize) / (spacing + itemViewSize)) + 1

        // The computed count is capped at MAX_GRID_SIZE, so wide screens show at most 6 items per
        // row.
        adapter = ServicesCategoriesAdapter(requireContext(), min(MAX_GRID_SIZE, gridSize))
        adapter.setListener(object : ServicesCategoriesAdapter.OnServiceCategoryAdapterClickLister{
            override fun onServiceSelected(service: Service) {
                viewModel.onServiceSelected(service)
            }

            override fun onShowMore(serviceCategory: ServiceCategory) {
                viewModel.onShowMoreServicesSelected(serviceCategory)
            }

        })

        binding.rvServicesCategories.adapter = adapter
        binding.rvServicesCategories.layoutManager = LinearLayoutManager(requireContext())
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size, which avoids full relayouts on updates.
        binding.rvServicesCategories.setHasFixedSize(true)
    }

    private fun setupViews(){
        loadingView = OverlayLoadingViewHelper(
            binding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(requireContext())
        )
        // Asks for window insets to be dispatched again so the inset-based root padding applied
        // below takes effect.
        ViewCompat.requestApplyInsets(binding.root)
        requireActivity().setStatusBarColor()
        // System back is routed through the view model instead of popping directly. Navigation
        // happens only when navigateBack emits. The callback is tied to the view lifecycle, so it
        // is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner){
            viewModel.backRequested()
        }
        binding.updateRootTopAndBottomPaddingAccordingInsets()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                val selectedTab = tab.text.toString()
                // The "All" tab, matched ignoring case, is sent as an empty type. Any other tab is
                // sent as its own label text.
                val serviceType =
                    if (selectedTab.equals(getString(R.string.feature_services_payment_category_all), true)) ""
                    else selectedTab
                viewModel.onServiceTypeSelected(serviceType)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })
        binding.toolbar.setListener(object : ServicesCategoriesToolbar.Listener{
            override fun onIbBackPress() {
                viewModel.backRequested()
            }

            override fun onSearchPress() {
                viewModel.searchModeRequested()
            }

            override fun onTextChange(input: String) {
                viewModel.search(input)
            }

        })
        setupRecycler()
        observeViewModel()
    }

    /**
     * Shows exactly one of the list, the presentation layout or the not-found layout and hides the
     * other two.
     */
    private fun setViewState(state: ListState) {
        binding.rvServicesCategories.visibility = if(state == ListState.RECYCLER) View.VISIBLE else View.GONE
        binding.presentationLayout.root.isVisible = state == ListState.PRESENTATION
        binding.notFoundLayout.root.isVisible = state == ListState.EMPTY_RESULTS
    }

    private fun observeViewModel(){
        viewModel.loading.observeAsData(viewLifecycleOwner){
            if (it) loadingView.show()
            else loadingView.hide()

        }
        viewModel.isSearching.observeAsEvent(viewLifecycleOwner){
            binding.progressLoaderBackground.isVisible = it
            binding.progressLoader.isVisible = it
        }
        // Only ApiFailure.Warning shows a dialog; every other failure type is ignored here. A null
        // message falls back to the generic title, and a null description becomes empty text.
        viewModel.error.observeAsEvent(viewLifecycleOwner){
            when(it.type){
                is ApiFailure.Warning -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(it.message ?: getString(R.string.generic_dialog_error_title))
                        .setContentText(it.description ?: "")
                        .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS){
                            // Dismissing the dialog reports the same error back to the view model.
                            viewModel.onErrorNotResolved(it)
                        }.build(requireContext()).show()
                }
                else -> {}
            }
        }
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner){
            popBackStackOrFinish()
        }
        viewModel.navigateToCategoryServices.observeAsEvent(viewLifecycleOwner){
            findNavController().navigate(
                ServicesCategoriesFragmentDirections.toCategoryServicesFragment(
                    it.serviceCategory
                )
            )
        }
        viewModel.navigateToService.observeAsEvent(viewLifecycleOwner){
            findNavController().navigate(
                ServicesCategoriesFragmentDirections.toServiceFlow(
                    it.service.id
                )
            )
        }
        // Search mode with no input shows the presentation layout. Search mode with an empty
        // result list shows not-found. Otherwise the list is refreshed. For example, searching
        // "abc" with no matches shows not-found, while an empty list outside search mode still
        // shows the (empty) recycler.
        viewModel.filteredServiceList.observeAsEvent(viewLifecycleOwner){ services ->
            if(viewModel.isInSearchMode() && !viewModel.thereIsInput()){
                setViewState(ListState.PRESENTATION)
            } else if (viewModel.isInSearchMode() && services.isEmpty()){
                setViewState(ListState.EMPTY_RESULTS)
            } else {
                adapter.setServices(services)
                setViewState(ListState.RECYCLER)
            }
        }
        // Entering search mode switches the toolbar and shows the presentation layout whatever the
        // list holds. Leaving it restores the normal toolbar and the list.
        viewModel.inSearchMode.observeAsData(viewLifecycleOwner) {
            if(it){
                binding.toolbar.setSearchMode()
                setViewState(ListState.PRESENTATION)
            }else{
                binding.toolbar.setNormalMode()
                setViewState(ListState.RECYCLER)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ServicesCategoriesFragmentBinding.inflate(inflater, container, false)
        // Exposes the view model to the layout's data-binding expressions. Setting the view
        // lifecycle owner lets bound observable data update and stop together with the view.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private companion object{
        /**
         * Upper bound on items per row, applied to the width-based grid size.
         */
        const val MAX_GRID_SIZE = 6
    }

    private enum class ListState {
        RECYCLER, PRESENTATION, EMPTY_RESULTS
    }
}
