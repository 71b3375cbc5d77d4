/*
 * Runs the internet connection check screen. The view model decides the outcomes and this fragment
 * turns them into UI. onViewCreated builds the loading overlay, which needs viewBinding from
 * onCreateView, then observes the LiveData. onResume logs the screen and calls viewModel.onResume.
 * Loading toggles the overlay. Success finishes the activity with RESULT_OK. The chip event
 * navigates inside the nav graph, and the Wi-Fi event opens system settings. A TIMEOUT error shows
 * a warning dialog that reports back through onErrorResolved.
 */
package com.ixvaza.onboarding.internetconnection.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvaza.onboarding.internetconnection.R
import com.ixvaza.onboarding.internetconnection.databinding.InternetConnectionFragmentBinding
import com.ixvaza.onboarding.internetconnection.model.ConnectionError
import com.ixvaza.onboarding.internetconnection.viewmodel.InternetConnectionViewModel
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class InternetConnectionFragment : Fragment() {
    private lateinit var viewBinding: InternetConnectionFragmentBinding
    private val viewModel: InternetConnectionViewModel by viewModel()
    /**
     * Set in setupLoadingView and read by the loading observer, so it must be assigned before
     * observing starts.
     */
    private lateinit var loadingView: LoadingViewInterface

    /**
     * Notifies the view model first, then ends the hosting activity with RESULT_OK so the caller
     * sees success, then plays the exit transition. If no activity is attached, only onFinish
     * runs.
     */
    private fun finishWithSuccess() {
        viewModel.onFinish()
        activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
            TransitionHelper.outToDownTransition(it)
        }
    }

    private fun setupLoadingView() {
        activity?.let {
            it.setFullscreen()
            it.setStatusBarColor()
        }

        // The overlay is attached to clRoot, so it covers this fragment's layout while it is
        // shown.
        this.loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.transparent_loading_with_text,
            LayoutInflater.from(this.context)
        )
        this.loadingView.setText(getString(R.string.onboarding_internet_connection_loading))
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) loadingView.show() else loadingView.hide()
        }

        // finishWithSuccess already plays one transition, and a second one follows on the same
        // activity. requireActivity throws if the fragment is detached.
        viewModel.navigateToSuccess.observeAsEvent(viewLifecycleOwner) {
            finishWithSuccess()
            TransitionHelper.slideOverInTransition(requireActivity())
        }

        viewModel.navigateToChipInstructive.observeAsEvent(viewLifecycleOwner) {
            val action = InternetConnectionFragmentDirections.toChipInstructive()
            findNavController().navigate(action)
        }

        viewModel.navigateToWifiSelection.observeAsEvent(viewLifecycleOwner) {
            // Opens the system Wi-Fi settings. When the user comes back, onResume runs and calls
            // viewModel.onResume again.
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            TransitionHelper.inToUpTransition(requireActivity())
        }

        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            when (error.type) {
                ConnectionError.TIMEOUT -> {
                    // Only TIMEOUT has a dialog. Any other error type falls to the empty else
                    // branch and shows nothing.
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(getString(R.string.onboarding_internet_connection_no_internet_error_title))
                        .setContentText(getString(R.string.onboarding_internet_connection_no_internet_error_content))
                        .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                            // Hands the dismissed error back so the view model can clear or act on
                            // it.
                            viewModel.onErrorResolved(error)
                        }
                        .build(requireContext())
                        .show()
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = InternetConnectionFragmentBinding.inflate(inflater, container, false)
        // Lets layout expressions bound to the view model follow the view's lifecycle.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.logScreen()
        // Both calls run on every resume, including a return from Wi-Fi settings.
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order matters, because the loading observer uses the lateinit loadingView, which
        // would throw if it were not yet set.
        setupLoadingView()
        observeViewModel()
    }
}
