/*
 * Shows one staff user's details: a privilege list, an optional last-access line and up to four
 * recent history operations, plus actions to edit the user, open the full history or open one
 * operation. onCreateView reads the two-pane flag and staff id from the arguments, builds or
 * restores the history presenter, then setupViews wires the view model observers and starts the
 * first history request. initPresenter must run before setupViews, because setupHistoryList hands
 * historyPresenter to the adapter and calls it at once. The presenter answers through the
 * HistoryListView callbacks, which switch to the UI thread. Results from the edit and detail
 * screens come back through onActivityResult.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.staff.HistoryListAdapter
import com.ixvaza.dialogs.genericAlert.GenericAlert
import com.ixvaza.history.modernHistory.HistoryListInterface
import com.ixvaza.history.modernHistory.HistoryListPresenterFromStaffUserId
import com.ixvaza.history.modernHistory.MaterialModernHistoryActivity
import com.ixvaza.history.modernHistory.MaterialModernHistoryDetailActivity
import com.ixvaza.model.HistoryOperation
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.StaffUserDetailFragmentBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.HistorySummary
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.extensions.showWarningDialog
import com.ixvaza.viewutils.lists.SelectiveDividerItemDecoration
import com.model.ixvaza.model.Account
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.User2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import staff.v2.editionCreation.EditCreateStaffActivity
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

/**
 * Implements HistoryListView so the presenter built in initPresenter can push results, errors and
 * session expiry back into this fragment.
 */
class StaffDetailFragment : Fragment(), HistoryListInterface.HistoryListView {

    private val logTag = "StaffDetailFragment"

    lateinit var binding: StaffUserDetailFragmentBinding

    /**
     * Filled from the arguments only while still null, so a recreated view keeps the id read the
     * first time.
     */
    private var staffUserId: Int? = null

    /**
     * Chooses the screen transitions, and decides whether a missing user or a successful edit
     * closes the screen (only when false).
     */
    private var twoPane: Boolean = false

    private lateinit var loadingView: LoadingViewInterface

    private lateinit var transactionsAdapter: HistoryListAdapter
    private lateinit var historyPresenter: HistoryListInterface.HistoryListPresenter

    /**
     * Bundle keys: the presenter is written in onSaveInstanceState and read in initPresenter, and
     * the layout manager state is read in setupHistoryList.
     */
    private val keyHistoryPresenter = "key_history_presenter"
    private val keyLayoutManagerState = "layout_manager_state"

    /**
     * Koin builds the view model with the staff id from the arguments, so the arguments must hold
     * that key as an Int.
     */
    private val viewModel: LoginViewModel by viewModel {
        parametersOf(arguments?.getSerializable(IxvazaConstants.KEY_STAFF_USER_ID) as Int)
    }

    /**
     * Shared by the finish event and by a null user in single-pane mode; it closes the whole host
     * activity, not only this fragment.
     */
    private fun navigateBack() {
        activity?.finish()
        TransitionHelper.backwardTransition(activity)
    }

    /**
     * Copies id, names and the optional birth date and email from the current user value; if no
     * user is loaded yet, it builds an Account with no fields set.
     */
    private fun buildStaffUser(): Account {
        val builder = Account.AccountBuilder()
        viewModel.getUser().value?.let {
            builder.withId(it.id)
                .withFirstName(it.firstName)
                .withLastName(it.lastName)
            it.birthDate?.let { date ->
                builder.withBirthDate(date)
            }
            it.email?.let { mail ->
                builder.withEmail(mail)
            }
        }
        return builder.build()
    }

    /**
     * Uses request code 2 and passes the login data, the chosen operation, the adapter's full
     * operation map and the two-pane flag; onActivityResult only acts on the "key_history_changed"
     * extra for this screen.
     */
    private fun openHistoryDetail(operation: HistoryOperation) {
        val detailIntent = Intent(context, MaterialModernHistoryDetailActivity::class.java)
        detailIntent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, viewModel.getLoginDataService().loginData.value?.data)
        detailIntent.putExtra(IxvazaConstants.KEY_HISTORY_OPERATION, operation)
        detailIntent.putExtra(IxvazaConstants.KEY_HISTORY, transactionsAdapter.getMapOperations())
        detailIntent.putExtra(IxvazaConstants.KEY_TWO_PANE, twoPane)
        startActivityForResult(detailIntent, 2)

        if (twoPane) {
            TransitionHelper.inToUpTransition(activity)
        } else {
            TransitionHelper.forwardTransition(activity)
        }
    }

    /**
     * Started without a result, so changes made in the full list never trigger reloadHistory here.
     */
    private fun openHistoryList() {
        val detailIntent = Intent(context, MaterialModernHistoryActivity::class.java)
        detailIntent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, viewModel.getLoginDataService().loginData.value?.data)
        detailIntent.putExtra(IxvazaConstants.KEY_STAFF_USER, buildStaffUser())
        startActivity(detailIntent)

        TransitionHelper.forwardTransition(activity)
    }

    /**
     * Observed with the fragment as owner rather than viewLifecycleOwner, so the observer lasts as
     * long as the fragment.
     */
    private fun observeFinishEvent() {
        viewModel.getFinishEvent().observe(this) {
            navigateBack()
        }
    }

    private fun observeError() {
        viewModel.getError().observe(viewLifecycleOwner) {
            handleError(it)
        }
    }

    /**
     * Only NotFound and Other show a dialog, falling back to a generic string when there is no
     * message; closing the dialog passes the same error to dismissError. Every other type is
     * ignored.
     */
    private fun handleError(it: LoginError) {
        when (it.type) {
            LoginError.ErrorType.NotFound,
            LoginError.ErrorType.Other -> {
                showWarningDialog(it.message ?: getString(R.string.error_inesperado)) {
                    viewModel.dismissError(it)
                }
            }
            else -> Unit
        }
    }

    /**
     * Does nothing if the fragment is detached, because activity is then null.
     */
    private fun onHistoryChanged() {
        activity?.runOnUiThread {
            reloadHistory()
        }
    }

    /**
     * Clears the rows, shows the loader and asks again for page 0 with true, the same call as a
     * fresh start in setupHistoryList.
     */
    private fun reloadHistory() {
        transactionsAdapter.clear()
        transactionsAdapter.showLoadingIndicator()
        historyPresenter.retrieveHistory(0, true)
    }

    /**
     * Example: with 7 operations the first 4 are shown and the more button appears; with 3, all
     * are shown and the button stays hidden; with 0, the list, label and button are all hidden.
     * The loader is hidden in every case.
     */
    private fun showOperations(loadedOperations: ArrayList<HistoryOperation>) {
        binding.staffSales.visibility = View.VISIBLE
        // logica de show moreButton
        if (loadedOperations.size > 4) {
            // subList is only a view of the list, so it is copied into a new ArrayList before
            // being handed to the adapter.
            val firstOperations = ArrayList<HistoryOperation>(loadedOperations.subList(0, 4))
            transactionsAdapter.setOperations(firstOperations)
            binding.moreTransactionsButton.visibility = View.VISIBLE
            binding.staffSalesLabel.visibility = View.VISIBLE
        } else if (loadedOperations.size > 0) {
            transactionsAdapter.setOperations(loadedOperations)
            binding.moreTransactionsButton.visibility = View.GONE
            binding.staffSalesLabel.visibility = View.VISIBLE
        } else {
            binding.staffSales.visibility = View.GONE
            binding.moreTransactionsButton.visibility = View.GONE
            binding.staffSalesLabel.visibility = View.GONE
        }
        transactionsAdapter.hideLoadingIndicator()
    }

    private fun observeLoading() {
        viewModel.getLoading().observe(viewLifecycleOwner) {
            onLoadingChanged(it)
        }
    }

    private fun onLoadingChanged(show: Boolean) {
        if (show) {
            loadingView.show()
        } else {
            loadingView.hide()
        }
    }

    /**
     * If the edit item already exists it is only made visible; otherwise it is added once (group
     * 1, order 2) with its icon, so repeated menu creation adds no duplicate.
     */
    private fun updateMenu(menu: Menu) {
        if (menu.findItem(R.id.actionbar_edit) != null) {
            menu.findItem((R.id.actionbar_edit)).isVisible = true
        } else {
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.action_edit_icon_drawable, null)
            val addItem = menu.add(
                1, R.id.actionbar_edit, 2, R.string.editar
            )
            addItem.icon = drawable
            addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    /**
     * The button stays hidden until showOperations has seen more than four operations.
     */
    private fun setupMoreButton() {
        binding.moreTransactionsButton.visibility = View.GONE
        binding.moreTransactionsButton.setOnClickListener { onMoreClicked(it) }
    }

    private fun onMoreClicked(view: View) {
        openHistoryList()

    }

    /**
     * The adapter is created here and captured by the observer, so every new user value rebinds
     * the same adapter.
     */
    private fun setupPermissions() {
        val adapter = PrivilegeAdapter()
        binding.staffPermissions.adapter = adapter
        binding.staffPermissions.layoutManager = LinearLayoutManager(context)

        viewModel.getUser().observe(viewLifecycleOwner) {
            bindStaffUser(adapter, it)
        }
    }

    /**
     * For a non-null user, privileges are always bound, and the last-access group is revealed only
     * when birthDate exists. A null user closes the screen in single-pane mode and is ignored in
     * two-pane mode.
     */
    private fun bindStaffUser(adapter: PrivilegeAdapter, staffUser: User2?) {
        if (staffUser != null) {
            adapter.setPrivileges(staffUser.privileges)
            staffUser.birthDate?.let {
                // Month names follow the device's default locale, for example "05 de marzo -
                // 14:30".
                val formatter = SimpleDateFormat("dd 'de' MMMM ' - ' HH:mm")
                binding.staffLastAccess.text = formatter.format(it)
                binding.lastAccessInfoGroup.visibility = View.VISIBLE
            }
        } else if (!twoPane) {
            navigateBack()
        }
    }

    /**
     * The saved adapter and layout manager state are restored before the list is attached, so the
     * scroll position survives recreation.
     */
    private fun setupHistoryList(savedInstanceState: Bundle?) {
        binding.staffSales.setHasFixedSize(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            binding.staffSales.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS)
        }
        transactionsAdapter = HistoryListAdapter(
            null, historyPresenter, context, false,
            HistoryListAdapter.OnOperationClickListener { onOperationSelected(it) }
        )
        val context = activity
        val layoutManager = GridLayoutManager(context, 1)
        layoutManager.isItemPrefetchEnabled = false
        if (savedInstanceState != null) {
            transactionsAdapter.onRestoreInstanceState(savedInstanceState)
            if (savedInstanceState.getParcelable<Parcelable>(keyLayoutManagerState) != null) {
                layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable(keyLayoutManagerState))
            }
        }
        binding.staffSales.layoutManager = layoutManager
        binding.staffSales.adapter = transactionsAdapter

        val tags = arrayOf("modern_history_load_more", "modern_history_list_item", "modern_history_summary_item")
        val decoration = SelectiveDividerItemDecoration(
            getContext(),
            DividerItemDecoration.VERTICAL,
            listOf(*tags),
            resources.getDimension(R.dimen.history_list_side_padding).roundToInt()
        )
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.new_horizontal_divider, null)
        decoration.setDrawable(drawable!!)
        binding.staffSales.addItemDecoration(decoration)

        transactionsAdapter.showLoadingIndicator()
        // The second argument is true only on a fresh start, not after restoring saved state.
        historyPresenter.retrieveHistory(0, savedInstanceState == null)
    }

    /**
     * A null message shows nothing; the dialog is added with an empty tag.
     */
    override fun showRequestError(errorMessage: String?) {
        errorMessage?.let {
            GenericAlert.Builder(GenericAlert.DialogType.WARNING)
                .setContentText(it)
                .addButton(R.string.ok, GenericAlert.ButtonStyle.DISMISS)
                .build()
                .show(childFragmentManager, "")
        }
    }

    override fun showLoadingHistory(pageNumber: Int) {

    }

    /**
     * The presenter may call this off the main thread, so the UI work is posted to the UI thread.
     */
    override fun setHistory(loadedOperations: ArrayList<HistoryOperation>, summary: HistorySummary?) {
        activity?.runOnUiThread { showOperations(loadedOperations) }
    }

    override fun moreHistoryLoaded(loadedOperations: ArrayList<HistoryOperation>?, lastPage: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the edit item never appears.
        setHasOptionsMenu(true)
    }

    /**
     * A restored presenter is re-pointed at this view and the current context, because the saved
     * one still refers to the old ones. Otherwise a new presenter needs login data already loaded
     * and the staff id.
     */
    fun initPresenter(savedInstanceState: Bundle?, staffUserId: Int) {
        val savedPresenter: HistoryListInterface.HistoryListPresenter? =
            savedInstanceState?.getSerializable(keyHistoryPresenter) as HistoryListInterface.HistoryListPresenter?
        if (savedPresenter != null) {
            historyPresenter = savedPresenter
            historyPresenter.setHistoryListView(this)
            historyPresenter.setContext(requireContext())
        } else {
            historyPresenter = HistoryListPresenterFromStaffUserId(viewModel.getLoginDataService().loginData.value?.data!!,
                requireContext(),
                staffUserId,
                this, null, null)
        }
    }

    fun setupViews(savedInstanceState: Bundle?) {
        observeLoading()
        setupPermissions()
        setupHistoryList(savedInstanceState)
        setupMoreButton()
        observeError()
        observeFinishEvent()

        // The callback is tied to the fragment's lifecycle, and back presses go through the view
        // model rather than finishing directly.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackRequestedByUser()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StaffUserDetailFragmentBinding.inflate(inflater, container, false)
        // Lets the layout's data binding observe the view model's LiveData.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        requireActivity().setStatusBarColor()

        //Loader
        loadingView = OverlayLoadingViewHelper(binding.clRoot, R.layout.dialog_loading, inflater)

        twoPane = arguments?.getBoolean(IxvazaConstants.KEY_TWO_PANE, false) ?: false

        if (arguments != null && staffUserId == null) {
            staffUserId = arguments?.getSerializable(IxvazaConstants.KEY_STAFF_USER_ID) as Int
        }

        // Must come before setupViews, which uses the presenter.
        initPresenter(savedInstanceState, staffUserId!!)
        setupViews(savedInstanceState)

        // Asks the activity to rebuild the menu so that updateMenu runs for this fragment.
        activity?.invalidateOptionsMenu()
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        updateMenu(menu)
    }

    /**
     * Home and back both go through the view model; edit opens the editor with request code 1,
     * which onActivityResult checks.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        return if (id == android.R.id.home) {
            viewModel.onBackRequestedByUser()
            true
        } else if (id == R.id.actionbar_edit) {
            val intent = Intent(context, EditCreateStaffActivity::class.java)
            intent.putExtra(IxvazaConstants.KEY_STAFF_USER_ID, staffUserId)
            startActivityForResult(intent, 1)

            TransitionHelper.inToUpTransition(activity)

            true
        } else {
            super.onOptionsItemSelected(item)
        }

    }

    /**
     * The presenter is serialized as a whole; adapter state is saved only once the adapter is
     * attached.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(keyHistoryPresenter, historyPresenter)
        if (binding.staffSales.adapter != null) {
            transactionsAdapter.onSaveInstanceState(outState)
        }
    }

    override fun onExpiredSession() {
        viewModel.logout()
    }

    /**
     * Code 1: a successful edit in single-pane mode requests going back, and in two-pane mode
     * nothing happens. Other codes reload the history only if "key_history_changed" is true;
     * otherwise they go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && !twoPane) {
                viewModel.onBackRequestedByUser()
            }
        } else if (data?.getBooleanExtra("key_history_changed", false) == true) {
            onHistoryChanged()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onOperationSelected(operation: HistoryOperation) {
        openHistoryDetail(operation)
    }

    companion object {
        fun getLogTag(): String {
            return TAG
        }

        private val TAG = "StaffDetailFragment"
        fun newInstance(staffUserId: Int, isTwoPane: Boolean): StaffDetailFragment {
            val arguments = Bundle()
            // Stored as Serializable to match the getSerializable reads in onCreateView and the
            // view model factory.
            arguments.putSerializable(IxvazaConstants.KEY_STAFF_USER_ID, staffUserId)
            arguments.putBoolean(IxvazaConstants.KEY_TWO_PANE, isTwoPane)
            val fragment = StaffDetailFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
