/*
 * Shows a paged list of deposits, limited to either pending or successful ones, from a view model
 * shared with the parent fragment. newInstance packs the login data and flags into the arguments.
 * onCreate reads the login data and applies its language settings. onViewCreated builds the
 * adapter and sticky-header layout manager, then observes the chosen pager's items, loading and
 * exhausted streams through companion handlers. Scrolling near the end asks the pager for the next
 * page and parks the scroll listener's completion notifier in pendingLoadCallback. That notifier
 * is released when new items arrive or the pager reports it is exhausted.
 */
package app.deposits

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.deposit.Deposit
import app.deposit2.DepositListAdapter
import app.deposits2.DepositsViewModel
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.DepositsListLayoutBinding
import com.ixvaza.utils.LanguageHelper
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.IxvazaConstants as ModelConstants
import org.koin.android.ext.android.getKoinScope
import org.zakariya.stickyheaders.StickyHeaderLayoutManager
import org.zakariya.stickyheaders.PagedLoadScrollListener

internal class DepositsListFragment : Fragment() {

    private lateinit var binding: DepositsListLayoutBinding

    // The view model is shared with the parent fragment and receives the login data as parameter
    private val viewModel: DepositsViewModel by run {
        val ownerProducer: () -> ViewModelStoreOwner = { requireParentFragment() }
        // The lambda is only run when the factory builds the view model, so it reads loginData
        // after onCreate has filled it, not the null it holds while the fragment is being
        // constructed.
        val parameters: () -> org.koin.core.parameter.ParametersHolder = { org.koin.core.parameter.parametersOf(loginData) }
        val scope = getKoinScope()
        createViewModelLazy(DepositsViewModel::class, { ownerProducer().viewModelStore }) {
            app.viewmodel3.ViewModelResolver.createFactory(ownerProducer(), DepositsViewModel::class, null, parameters, null, scope)
        }
    }

    /**
     * Chosen once from filter. Both pagers expose the same items, loading and exhausted streams
     * and loadNextPage, so the rest of the fragment does not branch on the filter.
     */
    private val viewModelState by lazy {
        when (filter) {
            DepositsFilter.Pending -> viewModel.pendingPager
            DepositsFilter.Success -> viewModel.successPager
        }
    }

    private var loginData: MaterialLoginData? = null

    private lateinit var adapter: DepositListAdapter
    private lateinit var mLoadingView: LoadingViewInterface
    private var layoutManager = StickyHeaderLayoutManager()
    private var pendingLoadCallback: PagedLoadScrollListener.LoadCompleteNotifier? = null

    /**
     * A missing argument defaults to true, which selects Pending.
     */
    private val filter by lazy {
        val filterIsPending = requireArguments().getBoolean(KEY_SHOW_ONLY_PENDING, true)
        if (filterIsPending) DepositsFilter.Pending else DepositsFilter.Success
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance always stores this value. The !! calls below throw if the fragment was
        // created without it.
        loginData = requireArguments().getSerializable(ModelConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData?
        LanguageHelper.changeLanguage(
                loginData!!.appSettings.primaryText,
                context,
                loginData!!.appSettings.secondaryText
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DepositsListLayoutBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@DepositsListFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        // Restoring runs after setupViews, so it targets the layout manager and adapter that
        // setupViews just created.
        savedInstanceState?.let {
            if (it.getParcelable<Parcelable?>(KEY_LAYOUT_MANAGER_STATE) != null) {
                layoutManager.onRestoreInstanceState(it.getParcelable<Parcelable>(KEY_LAYOUT_MANAGER_STATE))
            }
            adapter.onRestoreInstanceState(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_LAYOUT_MANAGER_STATE, layoutManager.onSaveInstanceState())
        adapter.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    private fun observeViewModel() {
        viewModelState.apply {
            // Observing with viewLifecycleOwner drops these observers when the view is destroyed.
            // A recreated view therefore never ends up with duplicate observers.
            items.observe(viewLifecycleOwner) { onDepositsChanged(this@DepositsListFragment, it) }
            loading.observe(viewLifecycleOwner) { onLoadingChanged(this@DepositsListFragment, it) }
            exhausted.observe(viewLifecycleOwner) { onLoadFinished(this@DepositsListFragment, it) }
        }
    }

    private fun setupViews() {
        // The empty view starts hidden until showDeposits or onLoadFinished decides whether it is
        // needed.
        binding.emptyDetail.clRoot.visibility = View.GONE
        when (filter) {
            DepositsFilter.Pending -> binding.emptyDetail.noItemsFound.setText(
                    R.string.no_pending_deposits
            )
            DepositsFilter.Success -> binding.emptyDetail.noItemsFound.setText(
                    R.string.no_deposits_done
            )
        }
        binding.emptyDetail.notItemFoundAsset.setImageResource(
                R.drawable.business_icon_deposit
        )

        mLoadingView = OverlayLoadingViewHelper(
                binding.mainLayout,
                R.layout.dialog_loading,
                LayoutInflater.from(requireContext())
        )

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // This autofill property only exists from API 26, so older devices skip it.
            binding.depositRecyclerView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        adapter = DepositListAdapter(
                context,
                requireArguments().getBoolean(IS_TWO_PANE_VIEW, false),
                requireArguments().getBoolean(SHOW_HEADERS, false)
        ) { deposit -> onDepositClicked(this, deposit) }

        layoutManager = StickyHeaderLayoutManager()
        binding.depositRecyclerView.apply {
            layoutManager = this@DepositsListFragment.layoutManager
            adapter = this@DepositsListFragment.adapter
            // The listener captures the layout manager assigned just above, which is the same one
            // the RecyclerView uses.
            addOnScrollListener(object : PagedLoadScrollListener(this@DepositsListFragment.layoutManager) {
                override fun onLoadMore(position: Int, loadCallback: PagedLoadScrollListener.LoadCompleteNotifier) {
                    // Posting defers the adapter change and page request out of the scroll
                    // callback, so the adapter is not changed in the middle of a scroll pass.
                    binding.depositRecyclerView.post {
                        // The notifier is held until showDeposits completes it or onLoadFinished
                        // ends it with no more items.
                        this@DepositsListFragment.pendingLoadCallback = loadCallback
                        this@DepositsListFragment.adapter.showLoadingIndicator()
                        this@DepositsListFragment.viewModelState.loadNextPage()
                    }
                }
            })
        }

        showPaymentMethods()
    }

    private fun showPaymentMethods() {
        // Footer items come from the app settings. If loginData or its items is null, no footer is
        // set.
        loginData?.appSettings?.items?.let {
            adapter.setFooterItems(it)
        }
    }

    private fun showDeposits(deposits: List<Deposit>?) {
        // Because && binds tighter than ||, the condition reads as null, or (empty and the adapter
        // holds nothing). For example, an empty page arriving while the adapter already has 20
        // rows takes the else branch, and the list stays visible.
        if (deposits == null || deposits.isEmpty() && adapter.itemCount == 0) {
            binding.emptyDetail.clRoot.visibility = View.VISIBLE
            binding.depositRecyclerView.visibility = View.GONE
        } else {
            binding.emptyDetail.clRoot.visibility = View.GONE
            binding.depositRecyclerView.visibility = View.VISIBLE

            adapter.addItems(deposits)
            loginData?.let {
                // The load-more row is shown only for the Pending filter, and only when login data
                // is present.
                when (filter) {
                    DepositsFilter.Pending -> adapter.setLoadMoreVisible(true)
                    DepositsFilter.Success -> adapter.setLoadMoreVisible(false)
                }
            }
            // Completes the waiting page request once. Clearing the field stops a later emission
            // from notifying the same notifier again.
            pendingLoadCallback?.let {
                it.notifyLoadComplete()
                pendingLoadCallback = null
                adapter.hideLoadingIndicator()
            }
        }
    }

    private fun openDeposit(deposit: Deposit) {
        // Hands the tapped deposit to the view model it shares with the parent fragment.
        viewModel.publishDeposit(deposit)
    }

    private fun showLoading() = mLoadingView.show()

    private fun hideLoading() = mLoadingView.hide()

    enum class DepositsFilter { Pending, Success }

    companion object {

        /**
         * Argument and saved-state keys, all private to this class.
         */
        private const val KEY_SHOW_ONLY_PENDING = "KEY_SHOW_ONLY_PENDING"
        private const val SHOW_HEADERS = "SHOW_HEADERS"
        private const val IS_TWO_PANE_VIEW = "IS_TWO_PANE_VIEW"
        private const val KEY_LAYOUT_MANAGER_STATE = "KEY_LAYOUT_MANAGER_STATE"

        /**
         * This is the intended way to create the fragment, since onCreate and filter read these
         * arguments with requireArguments.
         */
        fun newInstance(
                loginData: MaterialLoginData,
                showPending: Boolean,
                showHeadersInList: Boolean,
                isTwoPane: Boolean
        ): DepositsListFragment = DepositsListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ModelConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
                putBoolean(KEY_SHOW_ONLY_PENDING, showPending)
                putSerializable(SHOW_HEADERS, showHeadersInList)
                putSerializable(IS_TWO_PANE_VIEW, isTwoPane)
            }
        }

        // Handlers:
        private fun onDepositClicked(fragment: DepositsListFragment, deposit: Deposit) = fragment.openDeposit(deposit)

        private fun onDepositsChanged(fragment: DepositsListFragment, deposits: List<Deposit>?) {
            // After the fragment is detached, activity is null and the event is ignored.
            fragment.activity?.run {
                // A null list makes the activity navigate back. The options menu is refreshed in
                // both cases.
                if (deposits == null) onBackPressed()
                else fragment.showDeposits(deposits)
                invalidateOptionsMenu()
            }
        }

        private fun onLoadingChanged(fragment: DepositsListFragment, isLoading: Boolean) {
            // The full-screen overlay appears only for the first load. For example, loading with 0
            // rows shows the overlay, but loading with 15 rows hides it and relies on the
            // adapter's inline indicator.
            if (isLoading && fragment.adapter.itemCount == 0) fragment.showLoading()
            else fragment.hideLoading()
        }

        private fun onLoadFinished(
                fragment: DepositsListFragment,
                loadFinished: Boolean
        ) {
            // Ends any waiting page request with notifyNoMoreItems() and shows the empty view if no deposit was
            // ever loaded.
            if (loadFinished) {
                // The notifier is cleared after notifyNoMoreItems, so a later showDeposits cannot
                // also call notifyLoadComplete on it.
                fragment.pendingLoadCallback?.notifyNoMoreItems()
                fragment.adapter.hideLoadingIndicator()
                fragment.pendingLoadCallback = null
                if (fragment.adapter.itemCount == 0) {
                    fragment.binding.run {
                        emptyDetail.clRoot.visibility = View.VISIBLE
                        depositRecyclerView.visibility = View.GONE
                    }
                }
            }
        }
    }
}
