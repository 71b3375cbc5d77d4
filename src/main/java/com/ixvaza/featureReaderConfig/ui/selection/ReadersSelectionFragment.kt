/*
 * Shows a list of readers from ReaderSelectionViewModel, passes taps on them to the view model and
 * reacts to what the view model emits. onCreateView binds the layout to the view model, and
 * onViewCreated then builds the overlay loading view before subscribing, because the loading
 * observer calls it. Each readersData emission rebuilds the adapter and the item spacing. A
 * completion event returns RESULT_OK with a result intent and finishes the host activity, while a
 * lookup event opens a flexible update screen taken from the injected navigation.
 */
package com.ixvaza.featureReaderConfig.ui.selection

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.theme.DimenUtils
import app.ui.theme.TypefaceProvider
import com.ixvaza.featureReaderConfig.R
import com.ixvaza.featureReaderConfig.databinding.ReaderSelectionFragmentBinding
import com.ixvaza.featureReaderConfig.ui.selection.adapter.ReadersAdapter
import com.ixvaza.featureReaderConfig.ui.selection.adapter.ReadersAdapterListener
import com.ixvaza.featureReaderConfig.ui.selection.model.ReaderSelectionData
import com.ixvaza.featureReaderConfigPublic.ReaderConfigurationNavigation
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.lists.LinearSpacingItemDecoration
import com.model.ixvaza.model.reader.ReaderModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent.inject

class ReadersSelectionFragment : Fragment() {
    companion object {
        const val TAG = "READERS_SELECTION_FRAGMENT_TAG"
        const val KEY_ALLOW_CANCEL = "KEY_ALLOW_CANCEL"
    }

    private val viewModel by viewModel<ReaderSelectionViewModel>()
    /**
     * Resolved lazily by type from Koin on first access, so it is not needed until a lookup event
     * arrives.
     */
    private val navigation: ReaderConfigurationNavigation by inject(ReaderConfigurationNavigation::class.java)
    /**
     * Assigned in onCreateView, so it must not be used before the view exists.
     */
    private lateinit var binding: ReaderSelectionFragmentBinding
    private lateinit var readersAdapter: ReadersAdapter
    /**
     * Assigned in onViewCreated before observeViewModel runs, so the loading observer never meets
     * it uninitialised.
     */
    private lateinit var loadingView: LoadingViewInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment never receives onCreateOptionsMenu and the action button is
        // not shown.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The button becomes the menu item's action view, so a tap goes through its own click
        // listener rather than through the item's title or onOptionsItemSelected.
        val actionButton = layoutInflater.inflate(R.layout.actionbar_button, null)
            .findViewById<Button>(R.id.action_bar_button).apply {
                typeface = TypefaceProvider.getTypeface(requireContext(), 4)
                // Because isCancelAllowed returns false, the label is always action_continue in
                // upper case.
                text = getString(if (isCancelAllowed()) R.string.ACEPTAR else R.string.action_continue).uppercase()
                setOnClickListener { onActionButtonClick(this@ReadersSelectionFragment, it) }
            }
        menu.add(Menu.NONE, R.id.action_done, Menu.NONE, R.string.send_receipt).apply {
            actionView = actionButton
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    private fun onActionButtonClick(fragment: ReadersSelectionFragment, view: View) {
        // Saving and finishing is left to the view model; this handler does not finish the
        // activity itself.
        fragment.viewModel.saveSelectedAndFinish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.reader_selection_fragment, container, false)
        binding = ReaderSelectionFragmentBinding.bind(view)
        // Binding expressions observe the fragment's lifecycle here, not viewLifecycleOwner.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLoadingView()
        observeViewModel()
    }

    private fun isCancelAllowed() = false

    private fun setupReadersList(readers: Set<ReaderSelectionData>) {
        val listener = object : ReadersAdapterListener {
            override fun onReaderActionSelected(reader: ReaderSelectionData) {
                viewModel.onActionSelected(reader)
            }

            override fun onReaderSelected(reader: ReaderSelectionData) {
                viewModel.onItemSelected(reader)
            }
        }
        // The adapter gets the same view model as the binding plus a listener that routes both row
        // actions back into it.
        readersAdapter = ReadersAdapter(readers, binding.lifecycleOwner, viewModel, listener)
        binding.readersList.adapter = readersAdapter
        binding.readersList.layoutManager = LinearLayoutManager(context)

        val paddingBottom = DimenUtils.dpToPx(16, requireContext())
        val paddingHorizontal = DimenUtils.dpToPx(24, requireContext())
        // For example, 24 dp each side, nothing on top and 16 dp below; both sizes are converted
        // to pixels for the current screen density first.
        val rect = Rect(paddingHorizontal, 0, paddingHorizontal, paddingBottom)

        val cardMarginSpacing = resources.getDimensionPixelSize(R.dimen.gridSpacing)
        val decorator = LinearSpacingItemDecoration(rect, cardMarginSpacing)
        // This method runs on every readersData emission, so old decorations are cleared first;
        // otherwise the spacing would stack once per emission.
        while (binding.readersList.itemDecorationCount > 0) {
            binding.readersList.removeItemDecorationAt(0)
        }
        binding.readersList.addItemDecoration(decorator)
    }

    private fun setupLoadingView() {
        loadingView = OverlayLoadingViewHelper(
            binding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { loading ->
            if (loading) loadingView.show()
            else loadingView.hide()
        }
        viewModel.error.observeAsData(viewLifecycleOwner) {
            // Only errors of type Other show a dialog; any other type is ignored here. A null
            // message falls back to error_inesperado, and the exit button reports
            // onErrorNotResolved.
            when (it.type) {
                ReadersSelectionError.Type.Other -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setContentText(it.message ?: getString(R.string.error_inesperado))
                        .addButton(
                            R.string.exit,
                            GenericAlertDialog.ButtonStyle.DISMISS
                        ) { viewModel.onErrorNotResolved() }
                        .build(requireContext())
                        .show()
                }
                else -> {
                }
            }
        }
        viewModel.completeWithReader.observeAsEvent(viewLifecycleOwner) {
            val intent = ReadersSelectionActivity.createResultIntent(it)
            // The result intent is set before finish so the caller receives it, and the backward
            // transition runs on the finishing activity.
            requireActivity().apply {
                setResult(Activity.RESULT_OK, intent)
                finish()
                TransitionHelper.backwardTransition(this)
            }
        }
        // This observer is tied to the view lifecycle, like the others. Every emission builds a
        // new adapter and replaces the previous one.
        viewModel.readersData.observeAsData(viewLifecycleOwner) { readers ->
            setupReadersList(readers)
        }
        // Each lookup event builds a fresh intent from the reader model and starts it; the forward
        // transition is skipped if the fragment is no longer attached to an activity.
        viewModel.continueReaderLookupFlowEvent.observeAsEvent(viewLifecycleOwner) { readerData: ReaderModel ->
            navigation.getReaderFlexibleUpdateIntent(readerData).build(requireContext()).let {
                startActivity(it)
                activity?.let { activity -> TransitionHelper.forwardTransition(activity) }
            }
        }
    }
}
