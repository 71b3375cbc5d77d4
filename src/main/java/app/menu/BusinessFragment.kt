/*
 * Shows a grid of business options and turns each tap into navigation, either by launching an
 * activity, switching a section in the shared home view model, or opening a web page. Taps go to
 * the menu view model, which decides what happens; the fragment only renders the option set it
 * publishes and reacts to its event streams. Setup must run in order: the binding is inflated
 * first, then the adapter and loading overlay are created, and only then are observers attached,
 * because observers touch those lateinit fields.
 */
package app.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import menuoptions.MenuOption as BusinessOption
import businessitem.BusinessOptionItem
import menuoptions.BuyReaderUrl
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.BusinessFragmentLayoutBinding
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updatePadding
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.browser.WebLinkUtil
import com.ixvaza.viewutils.recyclerView.decorator.GridSpacingItemDecoration
import kotlin.math.max
import main.view.clients.view.ClientsActivity
import main.view.deposits.view.DepositsActivity
import main.view.feedback.view.FeedbackActivity
import main.view.help.view.HelpActivity
import main.view.home2.HomeViewModel
import main.view.inventory.view.InventoryActivity
import main.view.staff.view.StaffActivity
import menu.SettingsSection
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import results.ApiFailure

class BusinessFragment : Fragment() {

    /**
     * Scoped to this fragment, while the home view model is shared with the host activity so
     * section changes reach it.
     */
    private val businessViewModel: MenuViewModel by viewModel()
    private val navigationViewModel: HomeViewModel by sharedViewModel()

    private lateinit var viewBinding: BusinessFragmentLayoutBinding
    private lateinit var loadingView: LoadingViewInterface
    private lateinit var adapter: BusinessOptionAdapter

    /**
     * The when is used as an expression with no else branch, so every option must map to an icon
     * and label here.
     */
    private fun createMenuItem(option: BusinessOption): BusinessOptionItem = when (option) {
        BusinessOption.Inventory -> BusinessOptionItem(option, R.drawable.business_icon_inventory, getString(R.string.menu_catalog))
        BusinessOption.History -> BusinessOptionItem(option, R.drawable.business_icon_history, getString(R.string.menu_history))
        BusinessOption.Staff -> BusinessOptionItem(option, R.drawable.business_icon_staff, getString(R.string.menu_staff))
        BusinessOption.Clients -> BusinessOptionItem(option, R.drawable.business_icon_clients, getString(R.string.menu_clients))
        BusinessOption.TormeNex -> BusinessOptionItem(option, R.drawable.business_icon_buy_reader, getString(R.string.tormeNex))
        BusinessOption.GuideOfUse -> BusinessOptionItem(option, R.drawable.business_icon_guide, getString(R.string.menu_help))
        BusinessOption.Feedback -> BusinessOptionItem(option, R.drawable.menu_icn_feedback_white, getString(R.string.menu_feedback))
        BusinessOption.Deposits -> BusinessOptionItem(option, R.drawable.business_icon_deposit, getString(R.string.menu_deposit))
    }

    private fun openWebSite(url: String) {
        WebLinkUtil.openWebSite(
                url,
                requireContext(),
                R.anim.layout_in_left,
                R.anim.layout_out_to_left_middle,
                R.anim.layout_in_from_left_middle,
                R.anim.layout_out_right)
    }

    /**
     * Does nothing when the fragment is no longer attached and has no context.
     */
    private fun startActivityFor(activityClass: Class<*>) {
        context?.let {
            val intent = Intent(it, activityClass)
            startActivity(intent)
        }
    }

    /**
     * History switches a section through the shared view model instead of starting an activity.
     */
    private fun openHistory() {
        navigationViewModel.onOptionSelected(SettingsSection.History)
    }

    /**
     * Items follow the set's iteration order and replace the adapter's whole list.
     */
    private fun onOptionsChanged(options: Set<BusinessOption>) {
        adapter.updateOptions(options.map { createMenuItem(it) })
    }

    private fun setupRecyclerView() {
        loadingView = OverlayLoadingViewHelper(viewBinding.clRoot, R.layout.dialog_loading, LayoutInflater.from(context))

        // Taps only report the chosen option to the view model. Navigation happens when
        // optionEvents or tormeNexUrlEvents emit.
        adapter = BusinessOptionAdapter { businessViewModel.selectOption(it.option) }
        viewBinding.rvOptions.adapter = adapter

        // Column count depends on the measured width, so the grid is set up after the first layout pass
        viewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Example: a 1080 px root and a 300 px minimum width give 1080 / 300 = 3 columns,
                // while a root narrower than the minimum still gets 1 column.
                val minWidth = resources.getDimension(R.dimen.business_option_item_min_width).toInt()
                val columns = if (minWidth > 0) max(viewBinding.root.width / minWidth, 1) else 1
                val spacing = resources.getDimension(R.dimen.business_option_item_spacing).toInt()

                viewBinding.rvOptions.layoutManager = GridLayoutManager(context, columns)
                viewBinding.rvOptions.addItemDecoration(GridSpacingItemDecoration(columns, spacing, true))

                // Removing the listener makes the grid run once; otherwise each layout pass would
                // add another spacing decoration and a new layout manager.
                viewBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Left and bottom padding follow the system bars, and the insets are returned as they are.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { v, insets ->
            v.updatePadding(
                    left = insets.systemWindowInsetLeft,
                    bottom = insets.systemWindowInsetBottom
            )
            insets
        }
    }

    private fun observeViewModel() {
        businessViewModel.loading.observeAsData(viewLifecycleOwner) { show ->
            if (show) loadingView.show() else loadingView.hide()
        }

        // Only IO failures produce a dialog here; every other failure type is ignored by this
        // fragment.
        businessViewModel.getError().observeAsData(viewLifecycleOwner) { error ->

            when (error.type) {
                is ApiFailure.IOFailure -> {
                    GenericAlertDialog
                            .Builder(GenericAlertDialog.DialogType.WARNING)
                            .setTitle(error.message ?: getString(R.string.generic_dialog_error_title))
                            .setContentText(error.description ?: "")
                            .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                                // Dismissing reports the error back to the view model as
                                // unresolved.
                                businessViewModel.onErrorNotResolved(error)
                            }.build(requireContext())
                            .show()
                }
                else -> Unit
            }

        }

        businessViewModel.getAvailableOptions().observe(viewLifecycleOwner) {
            onOptionsChanged(it)
        }

        // This option has no branch that opens a URL; its web page is opened by the URL event
        // observer below.
        businessViewModel.getOptionEvents().observeAsEvent(viewLifecycleOwner) { option ->
            when (option) {
                BusinessOption.Inventory -> startActivityFor(InventoryActivity::class.java)
                BusinessOption.History -> openHistory()
                BusinessOption.Staff -> startActivityFor(StaffActivity::class.java)
                BusinessOption.Clients -> startActivityFor(ClientsActivity::class.java)
                BusinessOption.GuideOfUse -> startActivityFor(HelpActivity::class.java)
                BusinessOption.Feedback -> startActivityFor(FeedbackActivity::class.java)
                BusinessOption.Deposits -> startActivityFor(DepositsActivity::class.java)
                else -> Unit
            }
        }
        // Receives the URL to open when the option whose link comes from the view model is chosen.
        businessViewModel.getTormeNexUrlEvents().observeAsEvent(viewLifecycleOwner) { direction: BuyReaderUrl ->
            openWebSite(direction.url)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = BusinessFragmentLayoutBinding.inflate(inflater, container, false).apply {
            // The layout binds to view model data, so it needs the view lifecycle to receive
            // updates.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@BusinessFragment.businessViewModel
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and loading view must exist before observers attach, since LiveData can
        // deliver stored values right away.
        setupRecyclerView()
        observeViewModel()
    }
}
