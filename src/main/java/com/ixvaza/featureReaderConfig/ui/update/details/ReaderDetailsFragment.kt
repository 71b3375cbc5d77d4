/*
 * Shows one reader's details and lets the user go on to update it. The details view model is built
 * from the shared update view model and from the device and reader type in the navigation
 * arguments, and it is bound to the layout. The fragment then observes three streams. Back
 * requests pop the back stack or finish the activity. Server and reader errors open dialogs that
 * report back to the view model when dismissed. Update directions navigate to the confirmation
 * screen.
 */
package com.ixvaza.featureReaderConfig.ui.update.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.featureReaderConfig.R
import com.ixvaza.featureReaderConfig.databinding.ReaderDetailsFragmentBinding
import com.ixvaza.featureReaderConfig.ui.update.ReaderUpdateViewModel
import com.ixvaza.featureReaderConfig.ui.update.details.model.ReaderDetailsError
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.viewutils.dialogs.genericAlert.readerErrorDialog
import com.model.ixvaza.config.AppConfiguration
import app.state.ViewModelError
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReaderDetailsFragment : Fragment() {

    private lateinit var viewBinding: ReaderDetailsFragmentBinding

    private val navArgs : ReaderDetailsFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so this is the same instance that other fragments in that activity
     * get from sharedViewModel.
     */
    private val updateViewModel: ReaderUpdateViewModel by sharedViewModel()

    /**
     * Created lazily on first access, first reached in onCreateView, so the navigation arguments
     * and the shared view model must be available by then.
     */
    internal val detailsViewModel: ReaderDetailsViewModel by viewModel {
        parametersOf(updateViewModel, navArgs.device, navArgs.readerType)
    }

    private val appConfiguration : AppConfiguration by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ReaderDetailsFragmentBinding.inflate(inflater, container, false)
        viewBinding.viewModel = detailsViewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        viewBinding.lifecycleOwner = this
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeViewModel()
    }

    private fun setupToolbar() {
        // System back is routed to the view model rather than popping directly, and the callback
        // goes away with the view lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            detailsViewModel.backRequested()
        }
        viewBinding.toolbar.ibBackButtom.setOnClickListener(::onBackClicked)
        viewBinding.toolbar.tvToolbarTitle.setText(R.string.update_reader)
    }

    private fun onBackClicked(view: View) {
        detailsViewModel.backRequested()
    }

    private fun observeViewModel() {
        detailsViewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            // popBackStack returns false when nothing can be popped, for example at the graph's
            // start destination, so the activity is closed instead.
            if (findNavController().popBackStack().not()) {
                requireActivity().finish()
            }
        }
        // Error types other than server and reader errors are ignored here.
        detailsViewModel.error.observeAsData(viewLifecycleOwner) { error ->
            when (error.type) {
                ReaderDetailsError.ServerError -> showServerErrorDialog(error)
                ReaderDetailsError.ReaderError -> showReaderErrorDialog(error)
                else -> {}
            }
        }
        // The reader type comes from this screen's own arguments, because the direction only
        // carries the version and reader data.
        detailsViewModel.navigateToUpdate.observeAsEvent(viewLifecycleOwner) { direction ->
            findNavController().navigate(
                ReaderDetailsFragmentDirections.toReaderUpdateConfirmation(
                    direction.latestVersion,
                    direction.currentReaderData,
                    navArgs.readerType
                )
            )
        }
    }

    private fun showServerErrorDialog(serverError: ViewModelError<ReaderDetailsError>) {
        // A missing message falls back to the generic title and a missing description to empty
        // text, and the button reports the error as unresolved.
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
            .setTitle(serverError.message ?: getString(R.string.generic_dialog_error_title))
            .setContentText(serverError.description ?: "")
            .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                detailsViewModel.onErrorNotResolved(serverError)
            }.build(requireContext()).show()
    }

    private fun showReaderErrorDialog(readerError: ViewModelError<ReaderDetailsError>) {
        // Nothing is shown when the fragment is detached, since context is then null.
        context?.let { context ->
            GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
                .readerErrorDialog(appConfiguration.supportInfo, context) {
                    detailsViewModel.onErrorNotResolved(readerError)
                }.build(context).show()
        }
    }

    companion object {

        fun newInstance(): ReaderDetailsFragment = ReaderDetailsFragment()
    }

}
