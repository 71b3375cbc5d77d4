/*
 * A screen where staff pick subsidiaries from a checkable list. The fragment connects the view
 * model's LiveData to the list adapter and to warning dialogs. It passes taps, the done button and
 * back presses to the view model, which answers with events that either return the selection to
 * the calling activity or close the screen. The starting selection comes from the fragment
 * arguments.
 */
package staff.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.theme.TypefaceProvider
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.StaffSubsidiariesFragmentBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.viewutils.extensions.showWarningDialog
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.IdentifiedName as SubsidiaryIdentification
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class StaffSubsidiariesFragment : Fragment() {

    private lateinit var binding: StaffSubsidiariesFragmentBinding

    companion object {
        /**
         * Stores the list in the arguments under KEY_SUBSIDIARIES, where the viewModel delegate
         * reads it back. The list must be an ArrayList for the cast to succeed.
         */
        fun newInstance(subsId: List<SubsidiaryIdentification>): Fragment {
            val fragment = StaffSubsidiariesFragment()

            val bundle = Bundle()
            bundle.putSerializable(
                IxvazaConstants.KEY_SUBSIDIARIES,
                subsId as ArrayList<SubsidiaryIdentification>
            )
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * The view model is created on first access and receives the list stored by newInstance as its
     * constructor parameter.
     */
    private val viewModel: StaffSubsidiariesViewModel by viewModel {
        parametersOf(arguments?.getSerializable(IxvazaConstants.KEY_SUBSIDIARIES) as List<SubsidiaryIdentification>)
    }

    /**
     * Uses binding, so it must run after onCreateView has inflated it.
     */
    private fun setupObservers() {
        setupList()
        observeViewModel()
    }

    private fun createDoneButton(saveString: Int): Button {
        val inflater =
            layoutInflater.inflate(R.layout.actionbar_button, null)
        val saveBtn = inflater.findViewById<Button>(R.id.action_bar_button)
        saveBtn.typeface = TypefaceProvider.getTypeface(requireContext(), 4)
        saveBtn.text = getString(saveString).uppercase(Locale.getDefault())
        saveBtn.setTextColor(ResourcesCompat.getColor(resources, R.color.z_white, null))

        return saveBtn
    }

    private fun setupList() {
        val subsidiaryAdapter = SubsidiaryAdapter()
        // A tap only toggles the item in the view model. The check marks change when selected
        // emits the new list.
        subsidiaryAdapter.itemClickListener = { subs ->
            viewModel.toggleSubsidiary(subs)
        }

        binding.list.adapter = subsidiaryAdapter
        binding.list.layoutManager = LinearLayoutManager(context)

        // These observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again each time onCreateView runs.
        viewModel.subsidiaries.observe(viewLifecycleOwner, Observer {
            subsidiaryAdapter.setList(it)
        })
        viewModel.selected.observe(viewLifecycleOwner, Observer {
            subsidiaryAdapter.setCheckedItems(it)
        })
    }

    private fun observeViewModel() {
        // finishEvent and selectionResult are one-off events, and either one ends the activity.
        viewModel.finishEvent.observe(this) { closeScreen() }
        viewModel.selectionResult.observe(this) { selected ->
            returnResult(selected)
        }
        viewModel.error.observe(viewLifecycleOwner, Observer { error ->
            showError(error)
        })

    }

    /**
     * NoError and any other type show nothing. An Other error without a message falls back to a
     * generic text. Each dialog's callback calls clearError, which sets the state back to NoError.
     */
    private fun showError(error: SelectionErrorInfo) {
        when (error.getType()) {
            SelectionErrorInfo.SelectionErrorType.EmptySelection -> {
                showWarningDialog(getString(R.string.select_at_least_one_subsidiary)) {
                    viewModel.clearError(error)
                }
            }
            SelectionErrorInfo.SelectionErrorType.Other -> {
                val errorMsg = error.getMessage() ?: getString(R.string.error_inesperado)
                showWarningDialog(errorMsg) {
                    viewModel.clearError(error)
                }
            }
            else -> {}
        }
    }

    private fun closeScreen() {
        activity?.finish()
        TransitionHelper.outToDownTransition(this.activity)
    }

    /**
     * Sends the list to the calling activity with RESULT_OK under KEY_SUBSIDIARIES and then
     * finishes it. The cast needs an ArrayList.
     */
    private fun returnResult(selected: List<SubsidiaryIdentification>) {
        val returnIntent = Intent()

        returnIntent.putExtra(IxvazaConstants.KEY_SUBSIDIARIES, selected as ArrayList<SubsidiaryIdentification>)

        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Back presses go to the view model instead of closing the screen directly. The view model
        // answers with finishEvent, which leads to closeScreen.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            viewModel.onBackRequestedByUser()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so that onCreateOptionsMenu is called and the done button appears.
        setHasOptionsMenu(true)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        val createSubsidiaryText = R.string.listo
        // A custom action view replaces the default menu item, so taps are handled by its own
        // click listener and not by onOptionsItemSelected.
        val actionView: View = createDoneButton(createSubsidiaryText)
        actionView.setOnClickListener {
            viewModel.confirmSelection()
        }

        menu.add(Menu.NONE, R.id.action_done, Menu.NONE, createSubsidiaryText)
            .setActionView(actionView)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StaffSubsidiariesFragmentBinding.inflate(inflater, container, false)
        // Lets the layout's data bindings observe the view model's LiveData.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        this.setupObservers()

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes the screen without returning a result.
        return if (item.itemId == android.R.id.home) {
            this.closeScreen()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
