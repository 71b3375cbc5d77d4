/*
 * Shows the profile screen bound to ProfileViewModel, reflecting its loading flag with an overlay
 * spinner and its IO failures with a warning dialog. onCreateView builds the data binding first.
 * onViewCreated then creates the overlay and subscribes to the view model, so every observer finds
 * an initialized binding and overlay. Back requests from the view model go through onBackPressed.
 */
package com.ixvaza.profile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixvaza.profile.R
import com.ixvaza.profile.databinding.ProfileFragmentBinding
import com.ixvaza.profile.viewmodel.ProfileViewModel
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.transitionBackward
import org.koin.androidx.viewmodel.ext.android.viewModel
import results.ApiFailure

class ProfileFragment : Fragment() {

    private lateinit var viewBinding: ProfileFragmentBinding
    private lateinit var loadingView: LoadingViewInterface

    /**
     * Koin supplies this view model from viewModelModule, scoped to this fragment.
     */
    private val viewModel: ProfileViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = ProfileFragmentBinding.inflate(inflater, container, false)
        // Lets the layout's binding expressions observe lifecycle-aware data for as long as the
        // fragment's view lives.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupBackNavigation()
        observeViewModel()
    }

    private fun setupBackNavigation() {
        // Created before observeViewModel runs, because the loading observer calls show or hide on
        // it and an unassigned lateinit would throw.
        loadingView = OverlayLoadingViewHelper(
            viewBinding.frameLayout,
            R.layout.transparent_loading,
            LayoutInflater.from(context)
        )
        // Routes the view model's back request to the same exit that onBackPressed uses.
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) { onBackPressed() }
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { loading -> if (loading) loadingView.show() else loadingView.hide() }
        // Only IO failures produce a dialog; any other failure type is ignored here.
        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            when (error.type) {
                is ApiFailure.IOFailure -> {
                    // When the error has no message, the title falls back to a generic string, and
                    // a missing description becomes empty text; tapping the button reports the
                    // error back as unresolved.
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(error.message ?: getString(R.string.generic_dialog_error_title))
                        .setContentText(error.description ?: "")
                        .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                            viewModel.onErrorNotResolved(error)
                        }
                        .build(requireContext())
                        .show()
                }

                else -> {}
            }
        }
    }

    /**
     * Finishes the host activity rather than popping the fragment back stack, then applies the
     * backward transition after the finish call.
     */
    fun onBackPressed() {
        requireActivity().apply {
            finish()
            transitionBackward()
        }
    }
}
