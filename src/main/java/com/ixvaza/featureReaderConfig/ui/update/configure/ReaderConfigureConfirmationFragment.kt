/*
 * Shows the reader update confirmation screen and turns its view model's events into navigation
 * and dialogs. In onCreate, the fragment builds a permission requester and an activity-result
 * requester, and restores their saved state when the fragment is recreated. Once the view exists,
 * it hands both requesters to its view model, takes over back presses and starts observing
 * navigation and error streams. Its own view model receives the activity-scoped
 * ReaderUpdateViewModel, so this step shares state with the rest of the update flow.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.activityresult.FragmentRequester
import com.ixvaza.commonresources.R as CommonR
import com.ixvaza.featureReaderConfig.R
import com.ixvaza.featureReaderConfig.databinding.ReaderUpdateConfirmationFragmentBinding
import com.ixvaza.featureReaderConfig.ui.update.ReaderUpdateViewModel
import com.ixvaza.featureReaderConfig.ui.update.details.model.ReaderConfirmationError
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.dialogs.genericAlert.StringParameter
import com.ixvaza.viewutils.dialogs.genericAlert.adapter.DialogItem
import com.ixvaza.viewutils.dialogs.genericAlert.adapter.DialogItemAdapter
import com.ixvaza.viewutils.dialogs.genericAlert.readerErrorDialog
import com.model.ixvaza.config.AppConfiguration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permissions.FragmentPermissionRequester
import permissions.PermissionRequester2 as PermissionRequester

internal class ReaderConfigureConfirmationFragment : Fragment(), PermissionRequester.RationaleHandler {

    private lateinit var viewBinding: ReaderUpdateConfirmationFragmentBinding

    private lateinit var permissionAuthority: FragmentPermissionRequester
    /**
     * Both requesters are lateinit, so they must be set in onCreate before onViewCreated reads
     * them in bindAuthorities.
     */
    private lateinit var resultAuthority: FragmentRequester

    private val appConfiguration: AppConfiguration by inject()
    /**
     * Activity-scoped, so other fragments in the same activity get this same instance.
     */
    private val readerUpdateViewModel: ReaderUpdateViewModel by sharedViewModel()
    private val args: ReaderConfigureConfirmationFragmentArgs by navArgs()
    /**
     * Built with the shared update view model as its parameter, which lets this screen work on the
     * flow's common state.
     */
    private val viewModel: ReaderConfigureConfirmationViewModel by viewModel {
        parametersOf(readerUpdateViewModel)
    }

    companion object {
        fun newInstance() = ReaderConfigureConfirmationFragment()
    }

    private fun createPermissionAuthority(savedInstanceState: Bundle?): FragmentPermissionRequester {
        return FragmentPermissionRequester(this, 10000).apply {
            // restoreState runs only on recreation, when a saved Bundle exists; a first launch
            // starts the requester empty.
            savedInstanceState?.also { restoreState(it) }
        }
    }

    private fun createResultAuthority(savedInstanceState: Bundle?): FragmentRequester {
        return FragmentRequester(this, 20000).apply {
            savedInstanceState?.also { restoreState(it) }
        }
    }

    private fun initAuthorities(savedInstanceState: Bundle?) {
        permissionAuthority = createPermissionAuthority(savedInstanceState)
        resultAuthority = createResultAuthority(savedInstanceState)
    }

    private fun bindAuthorities() {
        // The view model gets the requesters only after the view exists, so any permission or
        // result request it makes comes after this point.
        viewModel.setAuthorities(permissionAuthority, resultAuthority)

        // Tied to viewLifecycleOwner, so the callback is removed with the view. It is added
        // enabled, so it handles back presses while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, true) {
            // Back presses are handed to the view model instead of popping directly; it answers
            // through navigateBack.
            viewModel.backRequested()
        }
    }

    private fun showUsbConnectDialog() {
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.CUSTOM)
            .setTitle(R.string.connect_to_usb_pos_dialog_title)
            .contentAdapter(
                DialogItemAdapter(
                    listOf(
                        DialogItem(
                            R.drawable.phone_charge,
                            getString(R.string.connect_to_usb_pos_dialog_tip_1)
                        ),
                        DialogItem(
                            R.drawable.dialog_phone,
                            getString(R.string.connect_to_usb_pos_dialog_tip_2) + " " + appConfiguration.supportInfo.phoneToDialIn
                        )
                    )
                )
            )
            .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.NORMAL)
            .build(requireContext())
            .show()
    }

    private fun observeViewModel() = with(viewModel) {
        // Forwards this fragment's navigation arguments unchanged to the reader update
        // destination.
        navigateToReaderUpdate.observeAsEvent(viewLifecycleOwner) {
            findNavController().navigate(
                ReaderConfigureConfirmationFragmentDirections.toReaderUpdate(
                    args.latestVersion,
                    args.currentReaderData,
                    args.readerType
                )
            )
        }

        navigateBack.observeAsEvent(viewLifecycleOwner) {
            // If there is nothing to pop, for example when this fragment is the only destination
            // on the stack, the whole activity is finished instead.
            if (!findNavController().popBackStack()) requireActivity().finish()
        }

        // Observed as data rather than as an event, so the current error is delivered again
        // whenever the view is recreated.
        error.observeAsData(viewLifecycleOwner) { error ->
            when (error.type) {
                ReaderConfirmationError.ReaderError -> {
                    // Does nothing if the fragment is no longer attached to a context.
                    context?.let {
                        showUsbConnectDialog()
                    }
                }

                ReaderConfirmationError.NothingFound,
                ReaderConfirmationError.BluetoothNotAvailable -> {
                    context?.let {
                        // The lambda given to readerErrorDialog reports the same error back as
                        // resolved.
                        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT).readerErrorDialog(
                            appConfiguration.supportInfo,
                            it
                        ) {
                            viewModel.onErrorResolved(error)
                        }.also { builder ->
                            builder.build(it).show()
                        }
                    }
                }

                ReaderConfirmationError.PermissionNotGiven ->
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
                        .setTitle(CommonR.string.generic_permission_title)
                        .setContentText(
                            CommonR.string.reader_permission_not_granted_message,
                            StringParameter.StringRes(CommonR.string.mpos_app_name),
                        ).addButton(CommonR.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                            // Dismissing this dialog reports the error as not resolved, unlike the
                            // reader-error dialogs above.
                            viewModel.onErrorNotResolved(error)
                        }.build(requireContext())
                        .show()

                // An error with a null type shows nothing.
                null -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView and onViewCreated, so both lateinit requesters exist by the
        // time bindAuthorities uses them.
        initAuthorities(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ReaderUpdateConfirmationFragmentBinding.inflate(inflater, container, false)
        // Gives the layout's data-binding expressions access to the view model.
        viewBinding.viewModel = viewModel
        viewBinding.lifecycleOwner = this
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeViewModel, so the view model already holds the requesters when
        // the first events arrive.
        bindAuthorities()
        observeViewModel()
    }

    override fun showRationale(
        permissions: List<String>,
        onContinue: () -> Unit,
        onCancel: () -> Unit
    ) {
        TODO("Not yet implemented")
    }
}
