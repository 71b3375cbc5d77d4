/*
 * Drives a screen that looks for reader devices and lets the user pick one. On create it builds a
 * scanner requester and passes it to the lookup view model. That view model is built from the
 * activity, a permission launcher and the shared update view model. The fragment renders what the
 * view model publishes: found devices fill the list, a loading flag toggles an overlay, and some
 * errors open an alert. Back presses and list taps go back to the view model, which answers with
 * back-navigation or selection events that this fragment turns into navigation calls.
 */
package com.ixvaza.featureReaderConfig.ui.update.lookup

import app.activityresult.FragmentRequester
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvaza.commonresources.R
import com.ixvaza.featureReaderConfig.databinding.ReaderLookupFragmentBinding
import com.ixvaza.featureReaderConfig.ui.update.ReaderUpdateViewModel
import com.ixvaza.featureReaderConfig.ui.update.lookup.model.ReaderLookupError
import com.ixvaza.featureReaderConfig.ui.update.view.ReadersAdapter
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.dialogs.genericAlert.readerErrorDialog
import com.model.ixvaza.config.AppConfiguration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReaderLookupFragment : Fragment() {

    private lateinit var viewBinding: ReaderLookupFragmentBinding
    private lateinit var loadingView: LoadingViewInterface

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * constructed. The launcher is handed to the view model, and each result is routed to
     * onPermissionsResult.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        onPermissionsResult(permissions)
    }

    private val args by navArgs<ReaderLookupFragmentArgs>()

    private val sharedViewModel by sharedViewModel<ReaderUpdateViewModel>()

    /**
     * Built lazily with Koin parameters on first access, which is the initAuthorities call in
     * onCreate. By then requireActivity() is available.
     */
    internal val viewModel by viewModel<ReaderLookupViewModel> {
        parametersOf(requireActivity(), permissionLauncher, sharedViewModel)
    }

    private val adapter = ReadersAdapter()

    private val appConfiguration: AppConfiguration by inject()

    /**
     * Restores any saved requester state, so a recreated fragment continues from the earlier
     * requester state instead of starting fresh.
     */
    private fun createScanner(savedInstanceState: Bundle?) = FragmentRequester(
        this,
        20000
    ).also { scanner ->
        savedInstanceState?.let { scanner.restoreState(it) }
    }

    private fun observeFoundDevices() {
        // Uses the fragment itself as lifecycle owner because this runs in onCreate, before a view
        // lifecycle exists. The adapter is a field, so it keeps its list across view recreation.
        viewModel.foundDevices.observeAsData(this) { devices ->
            adapter.setList(devices)
        }
    }

    private fun onBackClicked(view: View) {
        viewModel.backRequested()
    }

    /**
     * The result counts as granted only if at least one permission came back and all were granted.
     * For example, {A:true, B:false} gives false, and an empty map also gives false.
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) =
        viewModel.permissionResult(permissions.isNotEmpty() && permissions.values.all { it })

    private fun initAuthorities(savedInstanceState: Bundle?) =
        viewModel.setAuthorities(createScanner(savedInstanceState))

    private fun setupViews() {
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.dialog_loading_transluscent,
            LayoutInflater.from(requireContext())
        )

        // Bound to viewLifecycleOwner so the callback is removed when the view is destroyed.
        // System back then takes the same view model path as the toolbar button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }

        viewBinding.toolbar.tvToolbarTitle.setText(R.string.looking_for_devices)

        adapter.itemClickListener = viewModel::onDeviceSelected

        viewBinding.readersBottomSheet.readersList.adapter = adapter
        viewBinding.readersBottomSheet.readersList.layoutManager =
            LinearLayoutManager(requireContext())
    }

    private fun observeViewModel() {
        viewBinding.toolbar.ibBackButtom.setOnClickListener(::onBackClicked)

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            // popBackStack returns false when nothing can be popped, and in that case the hosting
            // activity is finished instead.
            if (!findNavController().popBackStack())
                requireActivity().finish()
        }

        // Forwards the chosen device together with the reader type received in this screen's
        // navigation arguments.
        viewModel.readerSelected.observeAsEvent(viewLifecycleOwner) { direction ->
            findNavController().navigate(
                ReaderLookupFragmentDirections.toReaderDetails(
                    direction.device,
                    args.readerType
                )
            )
        }

        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }

        // Only these three error types show a dialog, and any other type is ignored. The dialog's
        // callback reports the same error back through onErrorResolved. context?.let skips the
        // dialog when the fragment is detached.
        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            when (error.type) {
                ReaderLookupError.ReaderCreationError,
                ReaderLookupError.BluetoothError,
                ReaderLookupError.NoReadersFound -> {
                    context?.let {
                        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT).readerErrorDialog(
                            appConfiguration.supportInfo,
                            it
                        ) { viewModel.onErrorResolved(error) }
                            .build(it)
                            .show()
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before observing devices, so the view model already holds its scanner when the
        // first device list is observed.
        initAuthorities(savedInstanceState)
        observeFoundDevices()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = ReaderLookupFragmentBinding.inflate(inflater, container, false)
        viewBinding.viewModel = viewModel
        // Lets the layout's binding expressions observe the view model's LiveData and stop
        // observing when the view goes away.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after returning from the details screen or a
        // permission prompt.
        viewModel.resumeScanning()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before observeViewModel, because the loading observer calls loadingView, which
        // is only assigned in setupViews.
        setupViews()
        observeViewModel()
    }
}
