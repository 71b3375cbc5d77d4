/*
 * Shows the staff list with a search bar in the toolbar, and opens a staff member's detail either
 * in a side pane or in a separate activity. The fragment wires view-model LiveData (staff map,
 * filter text, selection, loading, errors) to a list adapter and a nested Filter, and sends search
 * text and clicks back to the view model. Search state lives in `searchActive`, which the animator
 * callbacks toggle and which both the filter's empty state and item clicks read. The options menu
 * must be created before the search callbacks can run, because `mSearchBarAnimator` and
 * `mSearchItem` are only assigned there.
 */
package app.staff.list

import app.alerts.showAlertWithTitle
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvaza.common.view.DrawerMenuListener
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.StaffFragmentBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.ItemClickSupport
import com.ixvaza.view.SearchBarAnimator
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.showWarningDialog
import com.ixvaza.viewutils.lists.SelectiveDividerItemDecoration
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.User2
import models.ErrorResult
import app.ui.theme.TypefaceProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import staff.v2.detail.StaffDetailActivity
import staff.v2.editionCreation.EditCreateStaffActivity
import app.login.StaffDetailFragment
import text.TextNormalizer.normalize as quitAccent
import app.bitmap.BitmapUtils as DrawableUtils
import kotlin.math.roundToInt

class StaffListFragment : Fragment() {

    companion object {
        /**
         * Request code used to start the create activity; `onActivityResult` only reacts to
         * results carrying this code.
         */
        private const val CREATE_STAFF_REQUEST = 1
        /**
         * Extra name under which the returned intent carries the email that `onActivityResult`
         * inserts into its alert message.
         */
        private const val ACTIVATION_EMAIL_KEY = "KEY_EMAIL_TO_SEND_ACTIVATION"

        @JvmStatic
        fun createFragment(): Fragment = StaffListFragment()

        fun getKey() = ACTIVATION_EMAIL_KEY

        fun getRequestCode() = CREATE_STAFF_REQUEST
    }

    private val viewModel: StaffListViewModel by viewModel()
    /**
     * Starts empty and receives each new staff list from the `staffMap` observer, so filtering
     * before the first emission yields nothing.
     */
    private val staffFilter = StaffFilter(listOf())

    private lateinit var binding: StaffFragmentBinding
    private lateinit var menuListener: DrawerMenuListener
    private lateinit var adapter: StaffListAdapter
    private lateinit var mSearchBarAnimator: SearchBarAnimator
    private lateinit var mSearchItem: MenuItem
    /**
     * True from the start of the search bar's show animation until the end of its hide animation.
     */
    private var searchActive: Boolean = false
    private lateinit var loadingPopUp: LoadingViewInterface

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement `DrawerMenuListener`, or this cast throws when the
        // fragment is attached.
        menuListener = activity as DrawerMenuListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items already in the menu so that only this fragment's search menu is shown.
        menu.clear()
        inflater.inflate(R.menu.material_search_history_menu, menu)
        setupSearchMenu(menu)
    }

    /**
     * Must run after the menu is inflated, since it looks up `m_search` and assigns the lateinit
     * `mSearchItem` and `mSearchBarAnimator` that later callbacks use.
     */
    private fun setupSearchMenu(menu: Menu) {
        mSearchItem = menu.findItem(R.id.m_search)

        DrawableUtils.tintDrawable(mSearchItem.icon, ResourcesCompat.getColor(resources, R.color.primary, null))

        val searchView: SearchView = mSearchItem.actionView as SearchView
        // Shows the search field open rather than as an icon once the action view expands.
        searchView.isIconified = false
        (searchView.findViewById<View>(androidx.appcompat.R.id.search_plate) as LinearLayout).background =
            null

        // Creates the animator before any expand listener is registered, so the expand callback
        // never meets an unassigned `mSearchBarAnimator`.
        setupSearchBar(menu)
        mSearchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                mSearchBarAnimator.animateSearchToolbar(1, true, true)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // The hide animation only runs if the action view is still expanded when the
                // collapse is reported.
                if (mSearchItem.isActionViewExpanded) {
                    mSearchBarAnimator.animateSearchToolbar(1, false, false)
                }
                return true
            }
        })

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; searching
            // happens on every text change instead.
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                // An emptied field clears the search in the view model instead of searching for an
                // empty string.
                if (newText == "") {
                    viewModel.clearSearch()
                } else {
                    viewModel.search(newText)
                }
                return true
            }
        })

        // Gaining focus dims the detail pane; `openStaffUserDetail` brings its alpha back to 1
        // when a staff member is opened.
        searchView.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            dimDetailOnFocus(view, hasFocus)
        }
        searchView.queryHint = getString(R.string.search_staff_user)
    }

    /**
     * The listener's four callbacks bracket a search session: the drawer is locked and the delete
     * and edit items are hidden on show, and both are restored on hide.
     */
    private fun setupSearchBar(menu: Menu) {
        val searchBarAnimatorListener = object : SearchBarAnimator.SearchBarAnimatorListener {
            override fun onShowAnimationEnd() {
            }

            override fun onShowAnimationStart() {
                menuListener.lockMenu()
                menu.findItem(R.id.actionmode_delete)?.setVisible(false)
                menu.findItem(R.id.actionbar_edit)?.setVisible(false)
                searchActive = true
                // Loading is switched on when the search opens and off only at the end of the hide
                // animation, so the overlay stays up for the whole session.
                viewModel.setLoading(true)
            }

            override fun onHideAnimationStart() {
                // The search is cleared at the start of the hide animation, before `searchActive`
                // turns false at its end.
                viewModel.clearSearch()
                menuListener.unlockMenu()
            }

            override fun onHideAnimationEnd() {
                searchActive = false
                viewModel.setLoading(false)
                menu.findItem(R.id.actionmode_delete)?.setVisible(true)
                menu.findItem(R.id.actionbar_edit)?.setVisible(true)
            }
        }

        val toolbar: Toolbar = requireActivity().findViewById(R.id.toolbar)

        // The title lookup is force-unwrapped, so this throws if no toolbar child shows the
        // current title text.
        mSearchBarAnimator = SearchBarAnimator(
            toolbar,
            getToolbarNavigationButton(toolbar),
            getToolbarTitleTextView(toolbar)!!,
            menu.findItem(R.id.m_search),
            context,
            searchBarAnimatorListener
        )
    }

    // The navigation button is the toolbar child showing the navigation icon
    private fun getToolbarNavigationButton(toolbar: Toolbar): ImageButton? {
        // Children are compared with `===`, so only the button holding the exact drawable instance
        // of the navigation icon matches; null is returned when no child matches.
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            if (child is ImageButton && child.drawable === toolbar.navigationIcon) {
                return child
            }
        }
        return null
    }

    // The title view is the toolbar child whose text equals the toolbar title
    private fun getToolbarTitleTextView(toolbar: Toolbar): TextView? {
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            // The first TextView whose text matches is returned, so any earlier child showing the
            // same text would be picked instead.
            if (child is TextView && child.text.toString() == toolbar.title.toString()) {
                return child
            }
        }
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets this fragment as lifecycle owner, so LiveData used in the layout
        // updates while the fragment is active.
        binding = StaffFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // The overlay must exist before `observeLoading` registers, since the loading observer
        // calls show or hide on it.
        loadingPopUp =
            OverlayLoadingViewHelper(
                binding.frameContainer,
                R.layout.dialog_loading, inflater
            )

        // The waiting view may be absent from the layout, in which case the hint setup does
        // nothing.
        setupWaitingSelectionHint()
        observeLoading()
        observeErrors()
        setupAddButton()
        setupStaffList()

        return binding.root
    }

    private fun setupWaitingSelectionHint() {
        val selectionView = binding.waitingSelectionView?.findViewById<TextView>(R.id.text)

        selectionView?.apply {
            val font = TypefaceProvider.getRegularTypeface(requireContext())

            typeface = font

            text = getString(R.string.select_staff_user)
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(
                    this@StaffListFragment.resources,
                    R.drawable.material_ic_person_item,
                    null
                ),
                null,
                null
            )
        }
    }

    private fun observeLoading() {
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            // A true value shows the loading overlay over `frameContainer` and false hides it.
            if (it) {
                loadingPopUp.show()
            } else {
                loadingPopUp.hide()
            }
        })
    }

    private fun observeErrors() {
        viewModel.errors.observe(viewLifecycleOwner, Observer {
            when (it.type) {
                // Only errors of type `Other` are shown, falling back to a generic message when
                // none is given; all other types are ignored here. Closing the dialog passes the
                // error back to `dismissError`.
                ErrorResult.ErrorType.Other -> {
                    this.showWarningDialog(it.message ?: getString(R.string.error_inesperado)) {
                        viewModel.dismissError(it)
                    }
                }

                else -> {
                }
            }
        })

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            (activity as AppCompatActivity).supportActionBar?.title =
                getString(R.string.menu_staff)
        }
    }

    private fun setupAddButton() {
        // The button click goes through the view model, and this observer starts the create
        // activity for a result that `onActivityResult` handles.
        viewModel.onCreateStaffRequested.observe(viewLifecycleOwner) {
            val intent = Intent(context, EditCreateStaffActivity::class.java)
            startActivityForResult(intent, getRequestCode())
            TransitionHelper.inToUpTransition(activity)
        }

        binding.staffListView.addStaffButton.setOnClickListener {
            viewModel.onAddStaffClicked()
        }
    }

    private fun setupStaffList() {
        // Two-pane mode is detected only by whether the layout contains the detail container.
        val twoPane = binding.materialStaffUserDetail != null
        adapter = StaffListAdapter(twoPane, staffFilter)
        binding.staffListView.staffList.layoutManager = LinearLayoutManager(context)
        binding.staffListView.staffList.adapter = adapter

        val dividerItemDecoration = SelectiveDividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL,
            resources.getDimension(R.dimen.staff_list_left_padding).roundToInt()
        )

        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.new_horizontal_divider, null)!!
        dividerItemDecoration.setDrawable(drawable)

        binding.staffListView.staffList.addItemDecoration(dividerItemDecoration)

        // Each new map gives both the filter and the adapter the same values, in the map's
        // iteration order.
        viewModel.staffMap.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                staffFilter.updateItems(it.values.toList())
                adapter.setItems(it.values.toList())
                // The click handler is attached again on every emission of the staff map.
                ItemClickSupport.addTo(binding.staffListView.staffList)
                    .setOnItemClickListener { _, position, _ ->
                        viewModel.select(adapter.getItem(position))
                        if (searchActive) {
                            mSearchItem.collapseActionView()
                        }
                    }
            }
        })

        // A single changed staff member is passed to the adapter without rebuilding the list.
        viewModel.staffUpdated.observe(viewLifecycleOwner, Observer {
            adapter.updateStaff(it)
        })

        // Each filter text is handed to the adapter's filter, which calls
        // `StaffFilter.publishResults` to replace the adapter items with the matches.
        viewModel.filterText.observe(viewLifecycleOwner, Observer {
            adapter.filter.filter(it)
        })

        // A selection made before this view existed is only marked on the list; the detail opens
        // for selections made from now on.
        var staleSelection = viewModel.selectedStaff.value
        viewModel.selectedStaff.observe(viewLifecycleOwner) {
            adapter.setSelectedStaff(it)
            // Example: if user A was already selected when the view was created, the first
            // emission A is identical to `staleSelection` and is only marked; then
            // `staleSelection` becomes null, so choosing A again later opens its detail. Identity
            // (`!==`) is compared, not equality.
            if (it !== staleSelection) openStaffUserDetail(it)
            staleSelection = null
        }
    }

    /**
     * Only gaining focus changes the pane; losing focus leaves it dimmed.
     */
    private fun dimDetailOnFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.materialStaffUserDetail?.animate()?.alpha(0.25f)
        }
    }

    private fun openStaffUserDetail(staffUser2: User2) {
        val twoPane = binding.materialStaffUserDetail != null
        // In two-pane mode the detail fragment replaces whatever is in the child container under
        // one tag; otherwise a detail activity is started with the id and the false two-pane flag.
        if (twoPane) {
            binding.materialStaffUserDetail!!.animate().alpha(1f)
            val editFragment = StaffDetailFragment.newInstance(staffUser2.id, twoPane)
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(
                R.id.material_staff_user_detail,
                editFragment,
                StaffDetailFragment.getLogTag()
            )
            transaction.commit()
        } else {
            val intent = Intent(context, StaffDetailActivity::class.java)
            intent.putExtra(IxvazaConstants.KEY_STAFF_USER_ID, staffUser2.id)
            intent.putExtra(IxvazaConstants.KEY_TWO_PANE, twoPane)
            startActivity(intent)
            TransitionHelper.forwardTransition(activity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CREATE_STAFF_REQUEST) {
            // The alert appears only when the result intent has extras; the email is read from
            // `ACTIVATION_EMAIL_KEY` and formatted into the message even when it is null.
            if (data?.extras != null) {
                val email = data.getStringExtra(ACTIVATION_EMAIL_KEY)
                val mailMsg =
                    getString(R.string.mensaje_activacion_de_cuenta, email)
                val title = R.string.empleado_creado
                this.showAlertWithTitle(mailMsg, title = title)
            }
        }
    }

    private fun setEmptyStateVisible(boolean:Boolean) {
        // Posting to the main looper applies the visibility change after the current message
        // finishes, whichever thread calls this.
        Handler(Looper.getMainLooper()).post {
            binding.staffListView.noResultFoundLayout.root.visibility =
                if (boolean) View.VISIBLE
                else View.GONE
        }
    }

    /**
     * An inner class so that `publishResults` can reach the fragment's adapter and `searchActive`.
     */
    inner class StaffFilter(private var items: List<User2>) : Filter() {

        fun updateItems(updatedList: List<User2>) {
            items = updatedList
        }

        /**
         * As a `Filter`, this runs off the main thread and hands its result to `publishResults` on
         * the main thread.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val filteredValues = ArrayList<User2>()
            // Characters up to and including the space are trimmed, and the text then goes through
            // `quitAccent`; a null constraint becomes the string "null" here, but the null check
            // below still returns every item.
            val filterValue = quitAccent(constraint.toString().trim { it <= ' ' })
            if (constraint != null && filterValue.isNotEmpty()) {
                // Escaping makes the query match literally: "a.b" matches only the text "a.b", not
                // "axb".
                val filterRegex = Regex.escape(filterValue.lowercase()).toRegex()

                items.forEach {
                    try {
                        // Names and emails are lowercased and then passed through `quitAccent`,
                        // whereas the query is passed through `quitAccent` before it is
                        // lowercased.
                        val name = quitAccent(it.fullName.lowercase())
                        // A missing email is searched as an empty string, so only the name can
                        // match. An exception on any item only skips that item.
                        val email = quitAccent(it.email?.lowercase() ?: "")

                        if (name.contains(filterRegex) || email.contains(filterRegex)) {
                            filteredValues.add(it)
                        }
                    } catch (e: Exception) {
                        // Do nothing
                    }
                }
            } else {
                // A blank or null query returns the full current list.
                filteredValues.addAll(items)
            }
            results.count = filteredValues.size
            results.values = filteredValues
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null) {
                // Null values become an empty list, which clears the adapter.
                val resultValues = results.values as List<User2>? ?: emptyList<User2>()
                adapter.setItems(resultValues)
                // The empty-state layout appears only when no match is found during an active
                // search; an empty list outside search hides it.
                val isEmpty = resultValues.isEmpty() && searchActive
                setEmptyStateVisible(isEmpty)
            }
        }
    }
}
