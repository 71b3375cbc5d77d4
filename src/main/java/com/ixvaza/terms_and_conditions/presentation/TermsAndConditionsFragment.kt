/*
 * Displays the terms screen and turns view-model events into UI actions. onViewCreated runs
 * setupViews first, creating the loading overlay and registering the back callback, then
 * observeViewModel subscribes to the navigation, accept, reject, loading, error and back streams;
 * the order matters because the loading observer uses the overlay built in setupViews. Accepting
 * or rejecting ends the hosting activity with RESULT_OK or RESULT_CANCELED.
 */
package com.ixvaza.terms_and_conditions.presentation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvaza.terms_and_conditions.R
import com.ixvaza.terms_and_conditions.databinding.FragmentTermsAndConditionsBinding
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import results.ApiFailure

class TermsAndConditionsFragment : Fragment() {
    private lateinit var viewBinding: FragmentTermsAndConditionsBinding
    private lateinit var loadingView: LoadingViewInterface
    /**
     * Resolved lazily through Koin and scoped to this fragment.
     */
    private val viewModel: TermsAndConditionsViewModel by viewModel()

    private fun setupViews() {
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(requireContext())
        )

        ViewCompat.requestApplyInsets(viewBinding.root)

        requireActivity().apply {
            setFullscreen()
            setStatusBarColor()
            // Registered with viewLifecycleOwner so the callback is removed together with the
            // view; back presses go to the view model instead of the default handling.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewModel.backRequested()
            }
        }

        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun observeViewModel() {
        // Each emitted string becomes the navigation argument of the terms destination.
        viewModel.navigateToTyc.observeAsEvent(viewLifecycleOwner) { tyc ->
            findNavController()
                .navigate(TermsAndConditionsFragmentDirections.toTermsAndConditions(tyc))
        }

        viewModel.onTycAccepted.observeAsEvent(viewLifecycleOwner) {
            requireActivity().apply {
                // The result code tells the launching screen that the terms were accepted before
                // the activity closes.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        viewModel.onTycRejected.observeAsEvent(viewLifecycleOwner) {
            requireActivity().apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) loadingView.show() else loadingView.hide()
        }

        viewModel.error.observeAsEvent(viewLifecycleOwner) { error ->
            when (error.type) {
                is ApiFailure.IOFailure -> {
                    // Falls back to the generic error title when the failure has no message; a
                    // missing description becomes empty content text.
                    val messageError = error.message ?: getString(R.string.dialog_error_title)
                    val detailsError = error.description ?: ""
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(messageError)
                        .setContentText(detailsError)
                        .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                            // Dismissing reports the error as unresolved, which the view model
                            // passes to ignoreError.
                            viewModel.onErrorNotResolved(error)
                        }
                        .build(requireContext())
                        .show()
                }

                else -> {}
            }
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) { _ ->
            popBackStackOrFinish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentTermsAndConditionsBinding.inflate(inflater, container, false)
        // Binding the view model and lifecycle owner lets the layout's data-binding expressions
        // call it and observe its LiveData.
        viewBinding.viewModel = viewModel
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }
}
